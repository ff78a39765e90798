/*
 * Restores saved instance state into the map view returned by the static
 * CListMapView.getMapView(); the view passed to the constructor is ignored.
 */
package unnamed;

import android.os.Bundle;

import cn.zhui.client2718895.view.CListMapView;

public class MapStateHelper {

    public MapStateHelper(CListMapView mapView)
    {
    }

    public void restoreState(Bundle bundle)
    {
        CListMapView.getMapView().onRestoreInstanceState(bundle);
    }
}
