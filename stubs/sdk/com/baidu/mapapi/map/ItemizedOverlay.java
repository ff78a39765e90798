// Stand-in for the Baidu map SDK's marker layer (com.baidu.mapapi.map.ItemizedOverlay), which no
// registry serves: draws its marker at each item's point, its bottom centre on the point, and
// hands a tap on a marker to onTap(index), the index of the item in the order it was added.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay extends Overlay {
    private final Drawable marker;
    private final ArrayList<OverlayItem> items = new ArrayList<OverlayItem>();

    public ItemizedOverlay(Drawable marker, MapView mapView) {
        this.marker = marker;
    }

    public void addItem(List<OverlayItem> added) {
        items.addAll(added);
    }

    protected boolean onTap(int index) {
        return false;
    }

    @Override
    public boolean onTap(GeoPoint p, MapView mapView) {
        Point tap = mapView.toPixels(p);
        for (int i = items.size() - 1; i >= 0; i--)
            if (bounds(mapView, items.get(i)).contains(tap.x, tap.y)) return onTap(i);
        return false;
    }

    @Override
    protected void draw(Canvas canvas, MapView mapView) {
        for (OverlayItem item : items) {
            marker.setBounds(bounds(mapView, item));
            marker.draw(canvas);
        }
    }

    private Rect bounds(MapView mapView, OverlayItem item) {
        Point at = mapView.toPixels(item.getPoint());
        int w = marker.getIntrinsicWidth(), h = marker.getIntrinsicHeight();
        return new Rect(at.x - w / 2, at.y - h, at.x - w / 2 + w, at.y);
    }
}
