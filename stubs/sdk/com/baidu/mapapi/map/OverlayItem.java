// Stand-in for the Baidu map SDK's marker item (com.baidu.mapapi.map.OverlayItem), which no
// registry serves: a point (its title and snippet are not shown here).
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class OverlayItem {
    private final GeoPoint point;

    public OverlayItem(GeoPoint point, String title, String snippet) {
        this.point = point;
    }

    public GeoPoint getPoint() {
        return point;
    }
}
