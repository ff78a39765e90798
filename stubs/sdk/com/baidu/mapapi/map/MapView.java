// Stand-in for the Baidu map SDK's map view (com.baidu.mapapi.map.MapView), which no registry
// serves. It draws no map (the SDK's key and tile services can't be had): it holds its centre, zoom
// and overlays, draws the overlays on a plain ground, places each child view at its point and
// hands a tap to the overlays, topmost first.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ZoomControls;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup {
    GeoPoint center = new GeoPoint(0, 0);
    int zoom = 12;
    boolean clickEnabled;
    private final MapController controller = new MapController(this);
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private ZoomControls zoomControls;
    private float downX, downY;

    public MapView(Context context) {
        super(context);
        setWillNotDraw(false);
        setBackgroundColor(0xFFE8E4D8);
    }

    public MapController getController() {
        return controller;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    /** Draws the overlays and places the child views anew. */
    public void refresh() {
        requestLayout();
        invalidate();
    }

    /** Zoom buttons at the bottom right. */
    public void setBuiltInZoomControls(boolean shown) {
        if (shown && zoomControls == null) {
            zoomControls = new ZoomControls(getContext());
            zoomControls.setOnZoomInClickListener(new OnClickListener() {
                public void onClick(View v) {
                    controller.setZoom(zoom + 1);
                }
            });
            zoomControls.setOnZoomOutClickListener(new OnClickListener() {
                public void onClick(View v) {
                    controller.setZoom(zoom - 1);
                }
            });
            addView(zoomControls);
        }
        if (zoomControls != null) zoomControls.setVisibility(shown ? VISIBLE : GONE);
    }

    /** The SDK's engine stops drawing while paused; this map draws only when asked, so nothing runs on. */
    public void onPause() {
    }

    public void onSaveInstanceState(Bundle state) {
        state.putInt("mapCenterLatitudeE6", center.getLatitudeE6());
        state.putInt("mapCenterLongitudeE6", center.getLongitudeE6());
        state.putInt("mapZoom", zoom);
    }

    public void onRestoreInstanceState(Bundle state) {
        if (!state.containsKey("mapZoom")) return;
        center = new GeoPoint(state.getInt("mapCenterLatitudeE6"), state.getInt("mapCenterLongitudeE6"));
        controller.setZoom(state.getInt("mapZoom"));
    }

    // pixels per millionth of a degree: 256 pixels span the world at zoom 0, twice that a level up
    private double scale() {
        return (256d * (1 << zoom)) / 360e6;
    }

    /** Where the point is on the view. */
    public Point toPixels(GeoPoint p) {
        return new Point((int) Math.round(getWidth() / 2 + (p.getLongitudeE6() - center.getLongitudeE6()) * scale()),
                (int) Math.round(getHeight() / 2 - (p.getLatitudeE6() - center.getLatitudeE6()) * scale()));
    }

    /** The point at a place on the view. */
    public GeoPoint fromPixels(int x, int y) {
        return new GeoPoint((int) Math.round(center.getLatitudeE6() + (getHeight() / 2 - y) / scale()),
                (int) Math.round(center.getLongitudeE6() + (x - getWidth() / 2) / scale()));
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        measureChildren(widthSpec, heightSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
    }

    /** A child with a point stands above it (centred on it with CENTER_HORIZONTAL); others at the top left. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight(), x = 0, y = 0;
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            if (child == zoomControls) {
                x = r - l - w;
                y = b - t - h;
            } else if (params.point != null) {
                Point at = toPixels(params.point);
                x = (params.align & Gravity.CENTER_HORIZONTAL) == Gravity.CENTER_HORIZONTAL ? at.x - w / 2 : at.x;
                y = at.y - h;
            }
            child.layout(x, y, x + w, y + h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Overlay overlay : overlays) overlay.draw(canvas, this);
    }

    /** A tap (a touch that hardly moves) goes to the overlays while clicks are enabled. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && clickEnabled
                && Math.abs(event.getX() - downX) + Math.abs(event.getY() - downY) < 20) {
            GeoPoint p = fromPixels((int) event.getX(), (int) event.getY());
            for (int i = overlays.size() - 1; i >= 0; i--)
                if (overlays.get(i).onTap(p, this)) break;
        }
        return true;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, null, 0);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return new LayoutParams(params.width, params.height, null, 0);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof LayoutParams;
    }

    /** A child's place: above point (none: the top left), aligned by the Gravity bits of align. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public GeoPoint point;
        public int align;

        public LayoutParams(int width, int height, GeoPoint point, int align) {
            super(width, height);
            this.point = point;
            this.align = align;
        }
    }
}
