// Stand-in for the Baidu map SDK's overlay (com.baidu.mapapi.map.Overlay), which no registry
// serves: a layer that the map draws over itself and offers each tap to, topmost first.
package com.baidu.mapapi.map;

import android.graphics.Canvas;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public abstract class Overlay {
    protected void draw(Canvas canvas, MapView mapView) {
    }

    /** A tap at p; true when this layer took it. */
    public boolean onTap(GeoPoint p, MapView mapView) {
        return false;
    }
}
