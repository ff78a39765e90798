/*
 * Flips the map view's locating flag and brings location tracking in line with it. Turning it on
 * starts the client if needed, applies the options, requests a fix, enables the compass and
 * highlights the button. Turning it off stops the client, disables the compass and restores the
 * button.
 */
package unnamed;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.CListMapView;

final class LocateToggleTask implements Runnable {

	private LocateToggleListener listener;

	LocateToggleTask(LocateToggleListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		// The flag is flipped first, so the branch below follows the new state.
		CListMapView.setLocating(listener.mapView,
				!CListMapView.isLocating(listener.mapView));
		if (CListMapView.isLocating(listener.mapView)) {

			// The isStarted checks keep start and stop from being called on a client already in
			// that state.
			if (!CListMapView.getLocationClient(listener.mapView).isStarted()) {

				CListMapView.getLocationClient(listener.mapView).start();
			}

			CListMapView.applyLocationOption(listener.mapView);

			CListMapView.getLocationClient(listener.mapView).requestLocation();

			CListMapView.getLocationOverlay(listener.mapView).enableCompass();

			CListMapView.getLocateButton(listener.mapView)
					.setBackgroundResource(R.drawable.icon_geo_hl);

		} else {

			if (CListMapView.getLocationClient(listener.mapView).isStarted()) {

				CListMapView.getLocationClient(listener.mapView).stop();
			}

			CListMapView.getLocationOverlay(listener.mapView).disableCompass();

			CListMapView.getLocateButton(listener.mapView)
					.setBackgroundResource(R.drawable.icon_geo_normal);
		}
	}
}
