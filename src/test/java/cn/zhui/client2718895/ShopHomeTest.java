/*
 * Tests the shop's home screen: paging, box search, category search, focus and the keyboard, and
 * searches the server refuses. shopping stores a login, asks the server for the help page, follows
 * its Shopping entry to a second page and returns the first item of entry n there; open dispatches
 * that item from a host activity and builds the screen the dispatch starts. shop waits until the
 * first page of items is listed, and count reports -1 while nothing is loaded or the progress
 * dialog is up, so each wait on a count ends only after a load has finished. Robolectric reports
 * as the current focus only what a test sets, so trackFocus must be called again whenever focus
 * moves and a later step reads it; settle runs what the main looper has queued for the next
 * second.
 */
package cn.zhui.client2718895;

import static cn.zhui.client2718895.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.zhui.client2718895.view.WeShopShopHomeView;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.ModuleEntry;
import unnamed.ModulePage;
import unnamed.ShopSearchResponse;

@RunWith(RobolectricTestRunner.class)
public class ShopHomeTest {
    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    /** Entry n of the page that the help page's "Shopping" entry opens, signed in as user. */
    static ActionItem shopping(int n, String login) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // commit writes the login at once, so it is in place before the page requests below.
        app.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("loginstr", login).commit();
        // The requests run here, on the test's thread, and only the first panel of each page is
        // read.
        for (ModuleEntry entry : ApiClient.requestPage(app, "/content/ModulePage.aspx?PageID=help", "").panels.get(0).entries)
            if (entry.title.equals("Shopping"))
                return ApiClient.requestPage(app, entry.items.get(0).url, "").panels.get(0).entries.get(n).items.get(0);
        // Reached only when the help page has no entry titled Shopping.
        throw new AssertionError("no Shopping entry on the help page");
    }

    /** The screen that the entry's action opens. */
    static BaseActivity open(ActionItem item) throws Exception {
        BaseActivity host = Robolectric.setupActivity(BaseActivity.class);
        unnamed.ActionDispatcher.dispatch(host, item, null);
        return Robolectric.buildActivity(BaseActivity.class, ActionDispatchTest.nextStarted(shadowOf(host))).setup().get();
    }

    /** The shop's home, once its first page of items is shown. */
    static WeShopShopHomeView shop() throws Exception {
        // Entry 0 on the Shopping page is the shop used by every test here.
        WeShopShopHomeView view = (WeShopShopHomeView) open(shopping(0, "demo-login")).container.getChildAt(0);
        waitFor(() -> count(view) > 0);
        return view;
    }

    static int count(WeShopShopHomeView view) {
        // Example: an adapter holding 20 rows while the progress dialog shows gives -1; once the
        // dialog closes it gives 20.
        return WeShopShopHomeView.getAdapter(view) == null || WeShopShopHomeView.getProgressDialog(view).isShowing()
                ? -1 : WeShopShopHomeView.getAdapter(view).getCount();
    }

    static String name(WeShopShopHomeView view, int row) {
        ListAdapter adapter = WeShopShopHomeView.getListView(view).getAdapter();
        // A null convert view makes the adapter build a fresh row, so its name field reflects the
        // data and not a reused view.
        return ((TextView) adapter.getView(row, null, null).findViewById(R.id.shop_item_name)).getText().toString();
    }

    /** Robolectric's activity reports as its focus only the view that a test names: the focused one. */
    static void trackFocus(View view) {
        // Sets the activity's reported focus to whatever view holds focus in the window at this
        // moment.
        shadowOf(WeShopShopHomeView.getActivity((WeShopShopHomeView) view)).setCurrentFocus(view.getRootView().findFocus());
    }

    static void settle() {
        // Runs tasks posted up to one second ahead, such as delayed layout changes after a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static View panelList(WeShopShopHomeView view) {
        return view.findViewById(R.id.shop_search_panel_expandableListView);
    }

    @Test
    public void boxSearchListsMatchesMoreAppendsAndARefreshReplaces() throws Exception {
        WeShopShopHomeView view = shop();
        BaseActivity screen = WeShopShopHomeView.getActivity(view);
        assertEquals("Zhui Tea House", screen.titleBar.infoText.getText().toString());
        // the whole shop: page 1 of 2
        assertEquals(20, count(view));
        assertEquals("Green tea 250g", name(view, 0));
        view.findViewById(R.id.shop_more).performClick();
        waitFor(() -> count(view) == 24);
        assertEquals("Green tea 250g", name(view, 0));
        assertEquals("Mountain flower honey", name(view, 23));
        assertTrue(WeShopShopHomeView.getListView(view).lastPage);
        // back from an item the list loads again: page 1 only
        screen.onActivityResult(60234, Activity.RESULT_OK, null);
        waitFor(() -> count(view) == 20);
        // the box widens on a tap; the search lists the matches and the box empties and shrinks
        EditText box = WeShopShopHomeView.getSearchEdit(view);
        box.performClick();
        settle();
        // -1 is MATCH_PARENT, so the box spans its bar; after the search it is -2, WRAP_CONTENT.
        assertEquals(-1, box.getLayoutParams().width);
        // Done while the box has focus, so the activity reports the box as its focus during the
        // search.
        trackFocus(view);
        box.setText("OOLONG");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The upper-case query still finds the 6 oolong items, and the search empties the box.
        waitFor(() -> count(view) == 6);
        assertEquals("Oolong tea gift box", name(view, 0));
        assertEquals("", box.getText().toString());
        assertEquals(-2, box.getLayoutParams().width);
        // a row opens its item's page
        ShopSearchResponse.Item item = (ShopSearchResponse.Item) WeShopShopHomeView.getAdapter(view).getItem(0);
        assertEquals(unnamed.ActionDispatcher.ITEM_DETAIL, item.action.actionType);
        // Opening a row starts the item page for a result, so the wait below looks at activities
        // started for a result and picks the one with item info.
        WeShopShopHomeView.getListView(view).performItemClick(null, 0, 0);
        waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null
                && shadowOf(screen).peekNextStartedActivityForResult().intent.hasExtra("WeShopItemInfo"));
        assertEquals("101", shadowOf(screen).getNextStartedActivityForResult().intent.getStringExtra("SourceID"));
    }

    @Test
    public void categoryPanelSearchesACategoryAndATouchOutsideClosesItAndTheKeyboard() throws Exception {
        WeShopShopHomeView view = shop();
        // The category panel is an expandable list of groups and their sub-categories, with a
        // footer row beneath it.
        ExpandableListView groups = (ExpandableListView) panelList(view);
        View footer = view.findViewById(R.id.shop_search_panel_footerView);
        view.findViewById(R.id.shop_category_button).performClick();
        settle();
        assertEquals(View.VISIBLE, groups.getVisibility());
        assertEquals(View.VISIBLE, footer.getVisibility());
        // a category without sub-categories (Teaware: header, Tea and its 3, then it) searches in it
        View teaware = groups.getExpandableListAdapter().getGroupView(1, false, null, groups);
        // The row view of group 1 is passed as the clicked view along with its flat position and
        // id.
        groups.performItemClick(teaware, 5, 2);
        // Choosing a category closes the panel and lists only that category's 3 items.
        waitFor(() -> count(view) == 3);
        assertEquals("Clay teapot", name(view, 0));
        assertEquals(View.GONE, groups.getVisibility());
        settle();
        // a sub-category's row searches in it; the footer closes the panel
        view.findViewById(R.id.shop_category_button).performClick();
        settle();
        // The third sub-category of the first group; a click on its row view searches in it,
        // giving 5 items.
        groups.getExpandableListAdapter().getChildView(0, 2, false, null, groups).performClick();
        waitFor(() -> count(view) == 5);
        assertEquals("Black tea 250g", name(view, 0));
        settle();
        view.findViewById(R.id.shop_category_button).performClick();
        settle();
        footer.performClick();
        settle();
        assertEquals(View.GONE, groups.getVisibility());
        // with the panel open and the keyboard up, a touch on the list closes both
        view.findViewById(R.id.shop_category_button).performClick();
        EditText box = WeShopShopHomeView.getSearchEdit(view);
        box.performClick();
        InputMethodManager keyboard = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The tap on the box brings the keyboard up, and the next touch must take it down.
        waitFor(() -> shadowOf(keyboard).isSoftInputVisible());
        settle();
        trackFocus(view);
        View list = WeShopShopHomeView.getListView(view);
        // A single down event at (5, 5) of the list is enough to close both the panel and the
        // keyboard.
        list.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        assertEquals(View.GONE, groups.getVisibility());
        assertEquals(-2, box.getLayoutParams().width);
        assertFalse(box.isFocused());
        // some view keeps the focus that the box gave up, so a second touch hides the keyboard too
        trackFocus(view);
        assertTrue(WeShopShopHomeView.getActivity(view).getCurrentFocus() != null);
        // This touch has no assertion of its own; it must go through without error while a focused
        // view is reported.
        list.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0));
    }

    /** A finger at (x, y) of the view, through the window; the activity reports the window's focus, as Android does. */
    static void touch(WeShopShopHomeView shop, View view, int action, float x, float y) {
        trackFocus(shop);
        int[] at = new int[2];
        // The view's place in its window plus (x, y) gives window coordinates, and dispatching
        // from the root view lets the window's handlers see the touch before the view does.
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + x, at[1] + y, 0));
    }

    @Test
    public void inTouchModeAfterASearchTheResultsScrollAndOpenAndTheBarHidesTheKeyboard() throws Exception {
        // In touch mode a tap focuses only views that are focusable in touch mode, as on a device.
        ActivityThread.currentActivityThread().getInstrumentation().setInTouchMode(true);
        WeShopShopHomeView view = shop();
        BaseActivity screen = WeShopShopHomeView.getActivity(view);
        EditText box = WeShopShopHomeView.getSearchEdit(view);
        touch(view, box, MotionEvent.ACTION_DOWN, 5, 5);
        touch(view, box, MotionEvent.ACTION_UP, 5, 5);
        settle();
        // Text and the search action go through an input connection, the way a keyboard sends
        // them.
        InputConnection keyboard = box.onCreateInputConnection(new EditorInfo());
        // A new cursor position of 1 leaves the cursor after the committed text.
        keyboard.commitText("oolong", 1);
        keyboard.performEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> count(view) == 6);
        assertFalse(box.isFocused());
        ListView list = WeShopShopHomeView.getListView(view);
        // A drag from y 60 to y 100 scrolls the results before the first visible row is tapped.
        touch(view, list, MotionEvent.ACTION_DOWN, 5, 60);
        touch(view, list, MotionEvent.ACTION_MOVE, 5, 100);
        touch(view, list, MotionEvent.ACTION_UP, 5, 100);
        settle();
        touch(view, list.getChildAt(0), MotionEvent.ACTION_DOWN, 5, 5);
        touch(view, list.getChildAt(0), MotionEvent.ACTION_UP, 5, 5);
        settle();
        waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null
                && shadowOf(screen).peekNextStartedActivityForResult().intent.hasExtra("WeShopItemInfo"));
        assertEquals("101", shadowOf(screen).getNextStartedActivityForResult().intent.getStringExtra("SourceID"));
        // the emptied box leaves room on its bar: a touch there hides the keyboard
        View bar = (View) box.getParent();
        // 5 pixels from the bar's right edge, in the room that the shrunk box leaves free.
        touch(view, bar, MotionEvent.ACTION_DOWN, bar.getWidth() - 5, 5);
        InputMethodManager input = (InputMethodManager) screen.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertFalse(shadowOf(input).isSoftInputVisible());
        // After the touch the shop view holds the focus that the box gave up.
        assertTrue(view.isFocused());
    }

    @Test
    public void searchWithoutMatchesShowsTheServerMessageAndKeepsTheList() throws Exception {
        WeShopShopHomeView view = shop();
        view.search(0, "", "zzz");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No items match \"zzz\".", shadowOf(dialog).getMessage().toString());
        // The progress dialog is closed before the message shows.
        assertFalse(WeShopShopHomeView.getProgressDialog(view).isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the dismissal that the button posted, so the dialog is closed when checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The failed search leaves the 20 items already listed.
        assertEquals(20, count(view));
        // a shop that is not there is refused before its screen opens
        ActionItem none = shopping(0, "demo-login");
        // Replaces the item's parameters with a shop id the server does not know.
        none.actionParam = "&shopId=9";
        BaseActivity host = Robolectric.setupActivity(BaseActivity.class);
        unnamed.ActionDispatcher.dispatch(host, none, null);
        // Waits for a dialog newer than the one from the search above; its text must name the
        // unknown shop id 9.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        assertEquals("No such shop: 9", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
