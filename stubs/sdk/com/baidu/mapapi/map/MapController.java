// Stand-in for the Baidu map SDK's map controller (com.baidu.mapapi.map.MapController), which no
// registry serves: sets the centre and zoom of its map, and whether taps reach its overlays.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
    private final MapView mapView;

    MapController(MapView mapView) {
        this.mapView = mapView;
    }

    public void setCenter(GeoPoint center) {
        mapView.center = center;
        mapView.refresh();
    }

    /** Zoom levels 3 (the world) to 19 (a street); each level doubles the scale. */
    public void setZoom(int zoom) {
        mapView.zoom = Math.max(3, Math.min(19, zoom));
        mapView.refresh();
    }

    public void enableClick(boolean enabled) {
        mapView.clickEnabled = enabled;
    }
}
