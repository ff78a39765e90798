/*
 * Puts the rows of one server list on a map and lets the user track the phone's position. open
 * either builds the view inside a given container or starts the activity with the action and inner
 * item as extras. setData calls loadList on a background thread and, once rows come back, posts
 * the map setup to a main-thread handler. The map view and popup are static, so they are shared by
 * all instances, and the most recently constructed view owns the map. Helper classes reach this
 * view's state through the static accessors.
 */
package cn.zhui.client2718895.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.R;
import cn.zhui.client2718895.component.LayoutRelative;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.InnerItem;
import unnamed.LocateToggleListener;
import unnamed.MapPauseHelper;
import unnamed.MapSetupTask;
import unnamed.MapStateHelper;
import unnamed.QueryResult;
import unnamed.ResultOverlay;

/**
 * The rows of a server list on a map: a marker at each row's place, the map centred on the first;
 * a tap on a marker shows its title, a second runs its action. A button shows where the phone is.
 */
public class CListMapView extends RelativeLayout {
    // one map shows at a time; its popup shows the title of the tapped marker
    private static MapView mapView;
    private static View popupView;
    /**
     * This handler is bound to the main looper, so runnables posted from the loading thread run on
     * the UI thread, where the map may be changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<OverlayItem> overlayItems = new ArrayList<OverlayItem>();
    private final LocationClient locationClient;
    private final MyLocationOverlay locationOverlay;
    private final Button locateButton;
    private BaseActivity activity;
    private QueryResult data;
    private ResultOverlay overlay;
    /**
     * -1 means that no marker is selected.
     */
    private int selectedIndex = -1;
    /**
     * Whether location updates are switched on. It is set and read through the static accessors.
     */
    private boolean locating;

    public CListMapView(Context context) {
        super(context);
        setId(R.id.map_list);
        // Assigning the static field means a later instance replaces the map that getMapView
        // returns for every instance.
        mapView = new MapView(context);
        addView(mapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        locationOverlay = new MyLocationOverlay(mapView);
        mapView.getOverlays().add(locationOverlay);
        locateButton = new Button(context);
        locateButton.setText(R.string.map_locate);
        locateButton.setBackgroundResource(R.drawable.icon_geo_normal);
        locateButton.setOnClickListener(new LocateToggleListener(this));
        LayoutParams corner = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Only the bottom rule is set, so the button sits in the lower left corner.
        corner.addRule(ALIGN_PARENT_BOTTOM);
        addView(locateButton, corner);
        locationClient = new LocationClient(context);
        // the phone's place: a dot on the map, which centres there
        locationClient.registerLocationListener(new BDLocationListener() {
            public void onReceiveLocation(BDLocation location) {
                // GeoPoint takes integer microdegrees, so a latitude of 30.5 becomes 30500000. The
                // cast truncates toward zero.
                GeoPoint here = new GeoPoint((int) (location.getLatitude() * 1E6), (int) (location.getLongitude() * 1E6));
                locationOverlay.setLocation(here);
                mapView.getController().setCenter(here);
            }
        });
    }

    /** Opens the map of an action's list: embedded in a container (mode below 0), or started. */
    public static void open(Context context, ActionItem item, int mode, InnerItem inner, LayoutRelative container,
            RelativeLayout.LayoutParams params) {
        // A negative mode embeds the map: the view is created, sized by params, loaded and added
        // to the container. The context is cast to BaseActivity, so it must be one.
        if (mode < 0) {
            CListMapView view = new CListMapView(context);
            view.setLayoutParams(params);
            view.setData((BaseActivity) context, item);
            container.addView(view);
            return;
        }
        // Otherwise the mode goes to the dispatcher with an intent that carries the item and inner
        // item under the keys ActionItem and InnerItem.
        ActionDispatcher.start(context, new Intent(context, BaseActivity.class).putExtra("ActionItem", item)
                .putExtra("InnerItem", inner), mode);
    }

    /** Loads the action's list off the UI thread, then puts its rows on the map. */
    public void setData(final BaseActivity activity, final ActionItem item) {
        this.activity = activity;
        new Thread(new Runnable() {
            public void run() {
                try {
                    // This runs on the worker thread. Any exception from this call lands in the
                    // catch below and shows the load-failed message.
                    QueryResult result = ApiClient.loadList(activity, item, "", 1, 50, false);
                    // On a refusal the server's message and status are shown, and data stays
                    // unset.
                    if (!result.status.success) {
                        ActionDispatcher.showMessage(activity, result.status.message, result.status);
                        return;
                    }
                    // data is written before the post, so MapSetupTask finds it set when it runs
                    // on the UI thread.
                    data = result;
                    // An empty list posts nothing, so no markers are placed and the map is not
                    // centred on any row.
                    if (!result.items.isEmpty()) handler.post(new MapSetupTask(CListMapView.this));
                } catch (Exception e) {
                    ApiClient.log("CListMapView", String.valueOf(e));
                    ActionDispatcher.showMessage(activity, activity.getString(R.string.load_failed), null);
                }
            }
        }).start();
    }

    // the screen is left: the map pauses; the locating goes on until toggled off
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Any visibility other than VISIBLE, whether INVISIBLE or GONE, pauses the map.
        if (visibility != VISIBLE) new MapPauseHelper(this).pauseMapView();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The result of the super call is dropped, so the returned bundle holds only the map's own
        // state.
        super.onSaveInstanceState();
        Bundle state = new Bundle();
        mapView.onSaveInstanceState(state);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The view's own state is restored as empty, matching the save above that kept none of it,
        // and the bundle is handed to MapStateHelper. A state that is not a Bundle would fail the
        // cast.
        super.onRestoreInstanceState(BaseSavedState.EMPTY_STATE);
        new MapStateHelper(this).restoreState((Bundle) state);
    }

    /**
     * This returns the map of the most recently constructed view, whichever view asks.
     */
    public static MapView getMapView() {
        return mapView;
    }

    public static View getPopupView() {
        return popupView;
    }

    public static void setPopupView(View view) {
        popupView = view;
    }

    public static BaseActivity getActivity(CListMapView v) {
        return v.activity;
    }

    public static Handler getHandler(CListMapView v) {
        return v.handler;
    }

    public static QueryResult getData(CListMapView v) {
        return v.data;
    }

    public static MapController getMapController(CListMapView v) {
        // The controller belongs to the shared static map, whichever instance is passed in.
        return mapView.getController();
    }

    public static ResultOverlay getOverlay(CListMapView v) {
        return v.overlay;
    }

    public static void setOverlay(CListMapView v, ResultOverlay overlay) {
        v.overlay = overlay;
    }

    public static ArrayList<OverlayItem> getOverlayItems(CListMapView v) {
        return v.overlayItems;
    }

    public static int getSelectedIndex(CListMapView v) {
        return v.selectedIndex;
    }

    public static void setSelectedIndex(CListMapView v, int index) {
        v.selectedIndex = index;
    }

    public static boolean isLocating(CListMapView v) {
        return v.locating;
    }

    public static void setLocating(CListMapView v, boolean locating) {
        v.locating = locating;
    }

    public static LocationClient getLocationClient(CListMapView v) {
        return v.locationClient;
    }

    /** The location is asked of GPS first. */
    public static void applyLocationOption(CListMapView v) {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // A new option object is built on each call, so only the GPS setting is chosen here and
        // every other setting keeps the option's default.
        v.locationClient.setLocOption(option);
    }

    public static MyLocationOverlay getLocationOverlay(CListMapView v) {
        return v.locationOverlay;
    }

    public static View getLocateButton(CListMapView v) {
        return v.locateButton;
    }
}
