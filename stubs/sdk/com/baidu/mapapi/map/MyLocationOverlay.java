// Stand-in for the Baidu map SDK's own-location layer (com.baidu.mapapi.map.MyLocationOverlay),
// which no registry serves: a dot at the location it is given and, while the compass is on, a
// north arrow at the map's top left.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MyLocationOverlay extends Overlay {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GeoPoint location;
    private boolean compass;

    public MyLocationOverlay(MapView mapView) {
    }

    public void setLocation(GeoPoint location) {
        this.location = location;
    }

    public void enableCompass() {
        compass = true;
    }

    public void disableCompass() {
        compass = false;
    }

    @Override
    protected void draw(Canvas canvas, MapView mapView) {
        if (location != null) {
            Point at = mapView.toPixels(location);
            paint.setColor(0xFF2070E0);
            canvas.drawCircle(at.x, at.y, 10, paint);
        }
        if (compass) {
            Path arrow = new Path();
            arrow.moveTo(30, 10);
            arrow.lineTo(40, 40);
            arrow.lineTo(20, 40);
            arrow.close();
            paint.setColor(0xFFD02020);
            canvas.drawPath(arrow, paint);
        }
    }
}
