/*
 * Tests the user card on the "Shopping" page for a given login, against a server started once for
 * the class. open reaches the card and clears the queue of started activities. After each click,
 * opened takes exactly one start for result from that queue, so clicks and reads must alternate.
 * dialog waits for an alert newer than the one passed, and touch feeds raw vertical drags to the
 * pull tracker.
 */
package cn.zhui.client2718895;

import static cn.zhui.client2718895.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.zhui.client2718895.component.MyScrollViewTo;
import cn.zhui.client2718895.view.WeShopUserInfoView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.DensityUtil;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {
    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    /** The card of the user signed in with login, opened from the "Shopping" page's "My account". */
    static WeShopUserInfoView open(String login) throws Exception {
        BaseActivity screen = ShopHomeTest.open(ShopHomeTest.shopping(1, login));
        // the opening itself was started for result too
        while (shadowOf(screen).getNextStartedActivityForResult() != null) ;
        return (WeShopUserInfoView) screen.container.getChildAt(0);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The action that the screen opened next, for result 60234. */
    static ActionItem opened(View view) throws InterruptedException {
        ShadowActivity screen = shadowOf(WeShopUserInfoView.getActivity((WeShopUserInfoView) view));
        // Peeking first means the wait does not use up the start; the following get removes it, so
        // each call takes one start.
        waitFor(() -> screen.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult next = screen.getNextStartedActivityForResult();
        // A start with any other request code fails the test instead of being skipped.
        assertEquals(60234, next.requestCode);
        return (ActionItem) next.intent.getSerializableExtra("ActionItem");
    }

    /**
     * Passing null accepts the first alert that appears; passing the previous alert waits for a
     * newer one, which lets one test check two replies in turn.
     */
    static AlertDialog dialog(AlertDialog before) throws InterruptedException {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before && ShadowAlertDialog.getLatestAlertDialog() != null);
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    static void touch(View view, int action, int y) {
        // Down time 0, x fixed at 1 and meta state 0; only y changes, because the pull is
        // vertical.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 1, y, 0));
    }

    @Test
    public void headerShowsTheServersUserAndEachPartOpensItsAction() throws Exception {
        WeShopUserInfoView view = open("demo-login");
        assertEquals("demo", text(view, R.id.user_name));
        assertEquals("Gold member", text(view, R.id.user_badge));
        // Test 3 relies on this format: splitting on spaces puts the points at index 1, so "Points
        // 0 · Orders 23" gives 0.
        assertEquals("Points 0 · Orders 23 · Favourites 2", text(view, R.id.user_counts));
        assertEquals("Zhui Tea House", text(view, R.id.user_entry1));
        ImageView avatar = view.findViewById(R.id.user_avatar);
        waitFor(() -> avatar.getDrawable() != null);
        view.findViewById(R.id.user_name).performClick();
        assertEquals(ActionDispatcher.MY_ORDERS, opened(view).actionType);
        view.findViewById(R.id.user_counts).performClick();
        assertEquals(ActionDispatcher.MY_ORDERS, opened(view).actionType);
        view.findViewById(R.id.user_badge).performClick();
        assertEquals("/content/ModulePage.aspx?PageID=services", opened(view).url);
        view.findViewById(R.id.user_entry1).performClick();
        assertEquals("&toUID=5", opened(view).actionParam);
        view.findViewById(R.id.user_entry2).performClick();
        assertEquals(ActionDispatcher.LIST, opened(view).actionType);
        view.findViewById(R.id.user_avatar).performClick();
        // The picture viewer is started without a result, so it is read from the plain
        // started-activity queue.
        Intent picture = shadowOf(WeShopUserInfoView.getActivity(view)).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals("purple.png", picture.getStringExtra("SourceID"));
        // the user's own home page
        view.findViewById(R.id.user_home).performClick();
        Intent home;
        // Intents without the "HomePage" extra are passed over until the home page start turns up.
        do home = ActionDispatchTest.nextStarted(shadowOf(WeShopUserInfoView.getActivity(view)));
        while (!home.hasExtra("HomePage"));
        assertEquals("&hpUid=42", home.getStringExtra("ActionParam"));
    }

    @Test
    public void filtersOpenTheirListsAndTheActionRunsOnTheServer() throws Exception {
        WeShopUserInfoView view = open("ann-login");
        ViewGroup filters = view.findViewById(R.id.user_filters);
        // The filter children map in order to FilterType 3, 4, 5, 6 and 8, and each one opens list
        // type 232.
        String[] types = { "3", "4", "5", "6", "8" };
        for (int i = 0; i < types.length; i++) {
            filters.getChildAt(i).performClick();
            ActionItem list = opened(view);
            assertEquals(232, list.actionType);
            assertEquals("FilterType=" + types[i], list.actionParam);
        }
        view.findViewById(R.id.user_action).performClick();
        AlertDialog answer = dialog(null);
        assertTrue(shadowOf(answer).getMessage().toString().startsWith("Checked in: 5 points added, "));
    }

    @Test
    public void pullingTheHeaderDownReloadsItAndSpringsBack() throws Exception {
        WeShopUserInfoView view = open("ann-login");
        MyScrollViewTo scroll = WeShopUserInfoView.getPullTracker(view);
        // a check-in meanwhile: the card shows its points once it loads again
        int points = Integer.parseInt(text(view, R.id.user_counts).split(" ")[1]);
        view.findViewById(R.id.user_action).performClick();
        AlertDialog answer = dialog(null);
        // A drag from y 10 to 400, which is 390 pixels, and the refresh hint must show before the
        // finger lifts.
        touch(scroll, MotionEvent.ACTION_DOWN, 10);
        touch(scroll, MotionEvent.ACTION_MOVE, 200);
        touch(scroll, MotionEvent.ACTION_MOVE, 400);
        assertEquals(View.VISIBLE, WeShopUserInfoView.getRefreshHint(view).getVisibility());
        touch(scroll, MotionEvent.ACTION_UP, 400);
        // The trailing space keeps "Points 5" from also matching "Points 50".
        waitFor(() -> text(view, R.id.user_counts).startsWith("Points " + (points + 5) + " "));
        assertEquals(View.GONE, WeShopUserInfoView.getRefreshHint(view).getVisibility());
        // the header hides again and the content is back in place
        int hidden = -DensityUtil.dpToPx(view.getContext(), 150);
        View header = WeShopUserInfoView.getHeaderView(view);
        waitFor(() -> ((LinearLayout.LayoutParams) header.getLayoutParams()).topMargin == hidden);
        ShopHomeTest.settle();
        assertEquals(0, scroll.offset);
        assertEquals(0, scroll.getChildAt(0).getScrollY());
        // a short pull does not reload; a refused reload shows the server's message
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("loginstr", "gone").commit();
        touch(scroll, MotionEvent.ACTION_DOWN, 10);
        touch(scroll, MotionEvent.ACTION_MOVE, 60);
        touch(scroll, MotionEvent.ACTION_UP, 60);
        // The latest alert is still the check-in answer, so the 50-pixel pull brought no reply
        // from the server.
        assertEquals(answer, ShadowAlertDialog.getLatestAlertDialog());
        // Forces the reload that the short pull did not start, so that the refusal's message can
        // be read.
        WeShopUserInfoView.refresh(view);
        assertEquals("Please sign in first.", shadowOf(dialog(answer)).getMessage().toString());
    }
}
