/*
 * Covers the personal home page and the friend feed, both opened by dispatching an action from a
 * host activity and building the activity it starts. The home page switches between tabs that keep
 * their own rows, page number and last-page flag, so a refresh on one tab is checked against
 * paging on another. An owner's page is also reached from an item's detail screen. The friend feed
 * posts its updates late, so its waits run the main looper's clock on while they poll. The feed is
 * checked for paging, for stopping at its end and for reloading on a pull down.
 */
package cn.zhui.client2718895;

import static cn.zhui.client2718895.ActionDispatchTest.nextStarted;
import static cn.zhui.client2718895.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.zhui.client2718895.view.WeShopFriendDynamicView;
import cn.zhui.client2718895.view.WeShopPersonalCenterView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.KidItem;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    /**
     * Returns the host rather than a started screen, so a dispatch the server refuses can be
     * checked by its alert alone.
     */
    static BaseActivity dispatch(int kind, String param) {
        BaseActivity host = Robolectric.setupActivity(BaseActivity.class);
        ActionItem item = new ActionItem();
        item.actionType = kind;
        item.actionParam = param;
        ActionDispatcher.dispatch(host, item, null);
        return host;
    }

    static BaseActivity open(int kind, String param) throws Exception {
        return Robolectric.buildActivity(BaseActivity.class, nextStarted(shadowOf(dispatch(kind, param)))).setup().get();
    }

    /**
     * Gives -1 before an adapter is set, so a wait on a count can't match early; footer rows such
     * as a load-more view are left out of the count.
     */
    static int rows(ListView list) {
        return list.getAdapter() == null ? -1 : list.getCount() - list.getFooterViewsCount();
    }

    /** Waits while time runs on, for the updates that the feed posts two seconds later. */
    static void waitLater(BooleanSupplier condition) throws InterruptedException {
        // Each poll moves the main looper's clock on by half a second, so callbacks posted with a
        // delay come due; without this they would never run during the wait.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return condition.getAsBoolean();
        });
    }

    @Test
    public void homePageListsEachPageOnTheirOwnAndKnowTheirLastPage() throws Exception {
        BaseActivity screen = open(ActionDispatcher.HOME_PAGE, "&hpUid=501");
        WeShopPersonalCenterView view = (WeShopPersonalCenterView) screen.container.getChildAt(0);
        ListView list = WeShopPersonalCenterView.getListView(view);
        // the main list: page 1 shows every entry of its 20 groups, page 2 appends every entry of the other 5
        waitFor(() -> rows(list) == 40 && WeShopPersonalCenterView.getLoadingView(view).getVisibility() == View.GONE);
        assertEquals("Page 1", ((TextView) view.findViewById(R.id.pc_page_label)).getText().toString());
        assertEquals("Loaded", ((TextView) view.findViewById(R.id.pc_status)).getText().toString());
        view.findViewById(R.id.pc_more).performClick();
        waitFor(() -> rows(list) == 50);
        assertTrue(WeShopPersonalCenterView.getListView(view).isLastPage);
        view.findViewById(R.id.pc_refresh).performClick();
        waitFor(() -> rows(list) == 40);
        // the kids: entries without a cover are left out
        view.findViewById(R.id.pc_tab_kids).performClick();
        waitFor(() -> rows(list) == 14);
        assertTrue(!WeShopPersonalCenterView.getListView(view).isLastPage);
        view.findViewById(R.id.pc_more).performClick();
        waitFor(() -> rows(list) == 20 && WeShopPersonalCenterView.getListView(view).isLastPage);
        // the other tab has nothing
        view.findViewById(R.id.pc_tab_other).performClick();
        waitFor(() -> view.findViewById(R.id.pc_empty).isShown());
        assertEquals(View.GONE, list.getVisibility());
        // back on the main list, which is not at its end after the refresh
        view.findViewById(R.id.pc_tab_main).performClick();
        // Switching back shows the main tab's 40 rows at once, with no wait, since that tab kept
        // them.
        assertEquals(40, rows(list));
        assertTrue(list.isShown() && !WeShopPersonalCenterView.getListView(view).isLastPage);
        // an entry runs its action
        view.findViewById(R.id.pc_tab_kids).performClick();
        // Position 0 of the kids tab opens the picture viewer.
        list.performItemClick(null, 0, 0);
        assertEquals(ImageViewerActivity.class.getName(), nextStarted(shadowOf(screen)).getComponent().getClassName());
    }

    @Test
    public void theOwnersPageOfAnItemOpensWithTheOwnersHeaderAndList() throws Exception {
        // Reaches an item through the help page's "Shop items" link. Its owner's page link
        // dispatches with hpUid=601, whose page has an empty list but a header naming "Lin Wei".
        BaseActivity items = ModulePageTest.show(WebAppTest.click(ActionDispatchTest.help(), "Shop items"));
        BaseActivity item = ModulePageTest.show(WebAppTest.click(items, "Oolong tea gift box"));
        AppTestSupport.waitFor(() -> item.container.getChildCount() > 0);
        ItemDetailTest.text(item.container.getChildAt(0), "The owner's page").performClick();
        Intent owner = nextStarted(shadowOf(item));
        assertEquals("&hpUid=601", owner.getStringExtra("ActionParam"));
        WeShopPersonalCenterView view = (WeShopPersonalCenterView) ModulePageTest.show(owner).container.getChildAt(0);
        waitFor(() -> WeShopPersonalCenterView.getPageState(view).loaded && view.findViewById(R.id.pc_empty).isShown());
        assertEquals("Loaded", ((TextView) view.findViewById(R.id.pc_status)).getText().toString());
        assertEquals("Lin Wei", ((KidItem) WeShopPersonalCenterView.getPageState(view).data).name.text);
        new ModulePageTest().close();
    }

    @Test
    public void anUnknownUsersHomePageShowsTheServersMessage() throws Exception {
        // The server's refusal for user 9 appears as an alert on the host.
        dispatch(ActionDispatcher.HOME_PAGE, "&hpUid=9");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("No such user: 9", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void friendFeedPullsPageOneAppendsTheNextAndStopsAtTheEnd() throws Exception {
        BaseActivity screen = open(ActionDispatcher.FRIEND_FEED, "");
        ListView list = screen.findViewById(R.id.dynamic_list);
        TextView more = screen.findViewById(R.id.dynamic_more);
        // Page 1 gives 20 rows. Page 2 adds 16, making 36, with "Friend news 22" at row 20. Page 3
        // adds 4, making 40, and the button text turns to dynamic_end.
        waitLater(() -> rows(list) == 20);
        more.performClick();
        // page 2, less its type-4 entries that say nothing
        waitLater(() -> rows(list) == 36);
        assertEquals("Friend news 22", ((TextView) list.getAdapter().getView(20, null, list)).getText().toString());
        more.performClick();
        waitLater(() -> rows(list) == 40);
        assertEquals(screen.getString(R.string.dynamic_end), more.getText().toString());
        // A tap past the end must load nothing. The clock runs six seconds in two steps, with a
        // real pause between for any background work, and the count stays at 40.
        more.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(40, rows(list));
        // a pull down at the top shows page 1 again
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getFirstVisiblePosition());
        long now = SystemClock.uptimeMillis();
        // With the list at its first row, a finger put down 10 pixels from the top and lifted 590
        // pixels lower is a pull down. It reloads page 1 and resets the button text to
        // dynamic_more.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 100, 600, 0));
        waitLater(() -> rows(list) == 20);
        assertEquals(screen.getString(R.string.dynamic_more), more.getText().toString());
    }
}
