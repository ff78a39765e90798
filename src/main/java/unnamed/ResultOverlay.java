/*
 * Map overlay that shows one marker per list item with both latitude and longitude. The
 * constructor converts coordinates to GeoPoints, adds the markers to the map view's overlay items
 * and records in itemIndex which item each marker came from. A first tap on a marker moves the
 * popup to it, shows the item's title and marks the marker selected. A second tap on the selected
 * marker runs the item's chosen action. A tap on the map hides the popup.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client2718895.MapCardActivity;
import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.CListMapView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

//地图显示层
public final class ResultOverlay extends ItemizedOverlay {
    private ArrayList items;
    private GeoPoint[] points;
    // the index in items of each overlay item (the items with coordinates)
    private ArrayList<Integer> itemIndex = new ArrayList<Integer>();
    private TextView titleView;
    private CListMapView mapView;

    public ResultOverlay(CListMapView mapView, Drawable defaultMarker, ArrayList items, MapView baiduMapView) {
        super(defaultMarker, baiduMapView);
        this.mapView = mapView;
        this.items = items;
        // points has one slot per item; slots for items without coordinates stay null.
        points = new GeoPoint[items.size()];
        for (int i = 0; i < points.length; i++) {
            // Both strings must be non-empty; a non-numeric value makes parseDouble throw, and the
            // constructor fails.
            if (!((ItemData) items.get(i)).content.entry.latitude.equals("") && !((ItemData) items.get(i)).content.entry.longitude.equals("")) {
                // Degrees are scaled to integer microdegrees, e.g. latitude 31.5 becomes 31500000.
                points[i] = new GeoPoint((int) (Double.parseDouble(((ItemData) items.get(i)).content.entry.latitude) * 1E6), (int) (Double.parseDouble(((ItemData) items.get(i)).content.entry.longitude) * 1E6));
                OverlayItem newitem = new OverlayItem(points[i], "", "");
                CListMapView.getOverlayItems(mapView).add(newitem);
                // itemIndex gets one entry per marker added here, in the same order, so a marker
                // index maps back to its position in items.
                itemIndex.add(i);
            }
        }
    }

    @Override
    protected final boolean onTap(int index) {
        // A tap on the marker that is already selected runs its action instead of reopening the
        // popup.
        if (CListMapView.getSelectedIndex(mapView) == index) {
            ItemData item = (ItemData) items.get(itemIndex.get(CListMapView.getSelectedIndex(mapView)));
            if (item.actions == null || item.actions.size() <= 0) {
                return true;
            }
            // The first action is the default; the first action flagged selected overrides it.
            ActionItem action = item.actions.get(0);
            for (int j = 0; j < item.actions.size(); j++) {
                if (item.actions.get(j).selected) {
                    action = item.actions.get(j);
                    break;
                }
            }
            if (action != null) {
                // The selection is cleared so the next tap on this marker shows the popup again.
                CListMapView.setSelectedIndex(mapView, -1);
                // Action type 16 opens MapCardActivity with the item's entry as the serializable
                // "mapitem" extra, instead of going through ActionDispatcher.
                if (action.actionType == 16) {
                    Intent intent = new Intent(CListMapView.getActivity(mapView), MapCardActivity.class);
                    intent.putExtra("isExtends", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("mapitem", item.content.entry);
                    intent.putExtras(bundle);
                    CListMapView.getActivity(mapView).startActivity(intent);
                    return true;
                }
                ActionDispatcher.dispatch(CListMapView.getActivity(mapView), action, null);
            }
            return true;
        }
        // For any other tap, the popup is moved to the tapped marker's point, centred horizontally
        // on it, and made visible.
        GeoPoint geopoint = CListMapView.getOverlayItems(mapView).get(index).getPoint();
        CListMapView.getMapView().updateViewLayout(CListMapView.getPopupView(), new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, geopoint, Gravity.CENTER_HORIZONTAL));
        CListMapView.getPopupView().setVisibility(View.VISIBLE);
        titleView = (TextView) CListMapView.getPopupView().findViewById(R.id.item_title);

        // 将Overlay的选中值更新为当前点击的Overlay
        String nameItem = ((ItemData) items.get(itemIndex.get(index))).content.entry.title;
        titleView.setText(nameItem);
        CListMapView.setSelectedIndex(mapView, index);
        return true;
    }

    @Override
    public final boolean onTap(GeoPoint p, MapView mapView) {
        // Any tap on the map hides the popup first; the base class then handles the tap.
        CListMapView.getPopupView().setVisibility(View.GONE);
        return super.onTap(p, mapView);
    }
}
