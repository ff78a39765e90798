/*
 * Sets up the list map view from its loaded data. It centers and zooms on the first item, adds a
 * marker overlay for the items, and adds a hidden popup view to the map. It needs at least one
 * item whose latitude and longitude parse as numbers; otherwise get(0) or parseDouble throws.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.CListMapView;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class MapSetupTask implements Runnable {
	private CListMapView mapView;

	public MapSetupTask(CListMapView holder) {
		mapView = holder;
	}

	@Override
	public final void run() {
		// GeoPoint takes integer microdegrees, so a latitude of "39.915" becomes 39915000; the
		// cast drops any digits beyond six decimal places.
		GeoPoint center = new GeoPoint((int) (1000000 * Double
				.parseDouble(CListMapView.getData(mapView).items
						.get(0).content.entry.latitude)),
				(int) (1000000 * Double
						.parseDouble(CListMapView.getData(mapView).items
								.get(0).content.entry.longitude)));

		CListMapView.getMapController(mapView).setZoom(14);
		CListMapView.getMapController(mapView).setCenter(center);
		CListMapView.getMapController(mapView).enableClick(true);
		CListMapView.getMapView().setBuiltInZoomControls(true);

		Drawable marker = mapView.getResources().getDrawable(
				R.drawable.iconmarka);

		// Gives the marker its intrinsic size, since a drawable loaded from resources has empty
		// bounds until they are set.
		marker.setBounds(0, 0, marker.getIntrinsicWidth(),
				marker.getIntrinsicHeight());

		CListMapView.setOverlay(mapView, new ResultOverlay(mapView, marker,
				CListMapView.getData(mapView).items, CListMapView.getMapView()));

		// The overlay is registered on the map before its items are added, and the refresh call
		// then redraws the map with them.
		CListMapView.getMapView().getOverlays().add(CListMapView.getOverlay(mapView));

		CListMapView.getOverlay(mapView).addItem(CListMapView.getOverlayItems(mapView));

		CListMapView.getMapView().refresh();

		LayoutInflater inflater = CListMapView.getActivity(mapView).getLayoutInflater();

		// The popup is stored on the view so it can be found again after it is added to the map.
		CListMapView.setPopupView(inflater.inflate(R.layout.popview, null));

		CListMapView.getMapView().addView(CListMapView.getPopupView(),
				new MapView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT, null, 0));

		// The popup starts hidden after being added.
		CListMapView.getPopupView().setVisibility(View.GONE);
	}

}
