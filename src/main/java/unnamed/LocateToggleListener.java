/*
 * Button listener that posts a LocateToggleTask to the map view's handler, so the toggle runs on
 * the handler's thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.CListMapView;

public final class LocateToggleListener implements View.OnClickListener {

	final CListMapView mapView;

	public LocateToggleListener(CListMapView view) {
		mapView = view;
	}

	@Override
	public final void onClick(View v) {

		CListMapView.getHandler(mapView).post(new LocateToggleTask(this));
	}
}
