/*
 * Pauses the shared map view returned by the static CListMapView.getMapView(); the constructor
 * argument is not kept.
 */
package unnamed;

import cn.zhui.client2718895.view.CListMapView;

public class MapPauseHelper {

    public MapPauseHelper(CListMapView mapView)
    {
    }

    public void pauseMapView()
    {
        CListMapView.getMapView().onPause();
    }
}
