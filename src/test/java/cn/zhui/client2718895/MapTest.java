/*
 * Tests the list map screen, CListMapView, against the shared test server: marker popups and
 * actions, the locate button, the map card and a map the server refuses. The helpers fetch the
 * help page, follow its Maps entry to the map's action, dispatch that action from a host activity
 * and build the screen from the recorded start. Rows are turned into GeoPoints in microdegrees and
 * tapped just above their pixel position. The map view and popup view are read through static
 * accessors of CListMapView and outlive a single map, so open clears the popup first.
 */
package cn.zhui.client2718895;

import static cn.zhui.client2718895.ActionDispatchTest.nextStarted;
import static cn.zhui.client2718895.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import cn.zhui.client2718895.view.CListMapView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.ItemData;
import unnamed.ModuleEntry;

@RunWith(RobolectricTestRunner.class)
public class MapTest {
    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    /** The map that the help page's "Maps" page opens, once its markers are set. */
    static CListMapView open() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Two requests: the help page, whose first panel holds the Maps entry, and the page at
        // that entry's first item URL, whose first item is the map action.
        for (ModuleEntry entry : ApiClient.requestPage(app, "/content/ModulePage.aspx?PageID=help", "").panels.get(0).entries)
            if (entry.title.equals("Maps"))
                return open(ApiClient.requestPage(app, entry.items.get(0).url, "").panels.get(0).entries.get(0).items.get(0));
        // Reached only when no entry on the help page's first panel is titled Maps.
        throw new AssertionError("no Maps entry on the help page");
    }

    static CListMapView open(ActionItem item) throws Exception {
        // the popup is the screen's class-wide one: an earlier map's must not pass for this map's
        CListMapView.setPopupView(null);
        // A plain BaseActivity acts as the caller; Robolectric records the start that dispatch
        // makes instead of running it, so nextStarted takes that intent and a second BaseActivity
        // is built from it.
        BaseActivity host = Robolectric.setupActivity(BaseActivity.class);
        ActionDispatcher.dispatch(host, item, null);
        BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, nextStarted(shadowOf(host))).setup().get();
        // The map screen holds the CListMapView as its container's first child.
        return (CListMapView) screen.container.getChildAt(0);
    }

    static ItemData row(CListMapView view, int i) {
        return CListMapView.getData(view).items.get(i);
    }

    static GeoPoint point(double latitude, double longitude) {
        // GeoPoint takes integer microdegrees: latitude 1.5 becomes 1500000; the int cast
        // truncates, so a product just under a whole number loses one microdegree.
        return new GeoPoint((int) (latitude * 1E6), (int) (longitude * 1E6));
    }

    static GeoPoint point(ItemData row) {
        // Row coordinates arrive as strings, and parseDouble throws on the empty latitude of a row
        // without a place, so this is only called on rows that have one.
        return point(Double.parseDouble(row.content.entry.latitude), Double.parseDouble(row.content.entry.longitude));
    }

    /** A tap at the point, just above it (on its marker). */
    static void tap(GeoPoint p) throws Exception {
        MapView map = CListMapView.getMapView();
        Point at = map.toPixels(p);
        // Down and up at the same spot form a tap; the spot is 4 pixels above the point's pixel,
        // where its marker is drawn.
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at.x, at.y - 4, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at.x, at.y - 4, 0));
        waitFor(() -> true);
    }

    static boolean centredOn(GeoPoint p) {
        MapView map = CListMapView.getMapView();
        Point at = map.toPixels(p);
        // A zero width means the map has not been laid out, so it never counts as centred;
        // otherwise the point's pixel must sit on the integer halves of width and height.
        return map.getWidth() > 0 && at.x == map.getWidth() / 2 && at.y == map.getHeight() / 2;
    }

    static String popup() {
        View popup = CListMapView.getPopupView();
        // Gives the popup's title while it is VISIBLE and null otherwise, so tests can check both
        // what is shown and that it closed.
        return popup.getVisibility() == View.VISIBLE ? ((TextView) popup.findViewById(R.id.item_title)).getText().toString() : null;
    }

    /** The map card that a second tap on the first marker (a kind 16 action) opens. */
    static Intent card(CListMapView view) throws Exception {
        // The first tap shows the first row's popup and the second runs its action, which for this
        // row starts the map card.
        tap(point(row(view, 0)));
        tap(point(row(view, 0)));
        return nextStarted(shadowOf(CListMapView.getActivity(view)));
    }

    @Test
    public void markersShowTheirTitleThenRunTheirActionAndAMapTapHidesThePopup() throws Exception {
        CListMapView view = open();
        waitFor(() -> CListMapView.getPopupView() != null);
        // On opening, the map is centred on the first row's place.
        assertTrue(centredOn(point(row(view, 0))));
        // the second row has no place: the third row's marker is the second marker
        assertEquals("", row(view, 1).content.entry.latitude);
        // Four rows give three overlay items because the placeless row is skipped, so after it
        // marker and row indices no longer match.
        assertEquals(3, CListMapView.getOverlayItems(view).size());
        assertEquals(null, popup());
        tap(point(row(view, 2)));
        assertEquals("Lake Fruit Farm", popup());
        // A second tap on the marker whose popup is open runs its action: a shop home with
        // "&shopId=51" as its parameter.
        tap(point(row(view, 2)));
        ActionItem opened = (ActionItem) nextStarted(shadowOf(CListMapView.getActivity(view))).getSerializableExtra("ActionItem");
        assertEquals(ActionDispatcher.SHOP_HOME, opened.actionType);
        assertEquals("&shopId=51", opened.actionParam);

        tap(point(row(view, 3)));
        assertEquals("Harbour Honey", popup());
        // A tap on the map away from any marker hides the popup.
        tap(point(31.2354, 121.4657));
        assertEquals(null, popup());

        Intent card = card(view);
        // The card is started as MapCardActivity, flagged isExtends and carrying the row's map
        // entry as mapitem.
        assertEquals(MapCardActivity.class.getName(), card.getComponent().getClassName());
        assertTrue(card.getBooleanExtra("isExtends", false));
        assertEquals("Zhui Tea House", ((ItemData.MapEntry) card.getSerializableExtra("mapitem")).title);
    }

    @Test
    public void theLocateButtonStartsAndStopsTheLocationClientAndSwitchesItsIcon() throws Exception {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.235);
        here.setLongitude(121.47);
        // The position is set before the map opens, so the location client has one at 31.235,
        // 121.47 to report once started.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(here);
        CListMapView view = open();
        waitFor(() -> CListMapView.getPopupView() != null);
        View button = CListMapView.getLocateButton(view);
        // The first click starts the client, centres the map on the position and switches to the
        // highlighted icon; the second click stops it and restores the normal icon.
        button.performClick();
        waitFor(() -> centredOn(point(31.235, 121.47)));
        assertTrue(CListMapView.getLocationClient(view).isStarted());
        assertEquals(R.drawable.icon_geo_hl, shadowOf(button.getBackground()).getCreatedFromResId());
        button.performClick();
        // Stopping is awaited through isLocating before the client and the icon are checked.
        waitFor(() -> !CListMapView.isLocating(view));
        assertFalse(CListMapView.getLocationClient(view).isStarted());
        assertEquals(R.drawable.icon_geo_normal, shadowOf(button.getBackground()).getCreatedFromResId());
    }

    @Test
    public void theMapCardShowsThePlaceAndItsPhoneOpensTheDialer() throws Exception {
        CListMapView view = open();
        waitFor(() -> CListMapView.getPopupView() != null);
        MapCardActivity card = Robolectric.buildActivity(MapCardActivity.class, card(view)).setup().get();
        // The card's image loads in the background, so the text fields are checked only once its
        // drawable is a decoded BitmapDrawable.
        waitFor(() -> MapCardActivity.getImageView(card).getDrawable() instanceof BitmapDrawable);
        assertEquals("Zhui Tea House", card.titleBar.infoText.getText().toString());
        assertEquals("Zhui Tea House", MapCardActivity.getTitleView(card).getText().toString());
        assertEquals("Oolong, green and black teas, tasted at the counter.", MapCardActivity.getDescriptionView(card).getText().toString());
        assertEquals("12 Garden Road", MapCardActivity.getAddressView(card).getText().toString());
        assertEquals("021-5550101", MapCardActivity.getPhoneView(card).getText().toString());
        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in; it does not
        // place the call.
        MapCardActivity.getDialButton(card).performClick();
        Intent dial = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021-5550101", dial.getDataString());
    }

    @Test
    public void anUnknownMapShowsTheServersMessage() throws Exception {
        // A hand-built MAP_LIST action for a map id the server does not know.
        ActionItem item = new ActionItem();
        item.actionType = ActionDispatcher.MAP_LIST;
        item.url = "/content/MapList.aspx?MapID=closed";
        CListMapView view = open(item);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("No such map: closed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // After the refusal the view keeps no data, so no markers are built from the failed reply.
        assertEquals(null, CListMapView.getData(view));
    }
}
