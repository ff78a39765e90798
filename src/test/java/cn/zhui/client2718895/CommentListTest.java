/*
 * Robolectric tests for the comment and review list screen, run against a local test server whose
 * seeded items and comments the assertions depend on. Each test opens a list through
 * ActionDispatcher, either directly or from a seeded help page. It then builds the activity the
 * host recorded as started and takes the WeShopCommentListView from the first slot of its
 * container. The tests check paging, refresh, posting, reply navigation and the server's refusals.
 * Sign-in state set by AddressTest.signIn carries through the later steps of a test, so the order
 * of steps within each test matters.
 */
package cn.zhui.client2718895;

import static cn.zhui.client2718895.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Collections;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.zhui.client2718895.view.WeShopCommentListView;
import cn.zhui.client2718895.view.WeShopEvaluationView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.CommentItem;
import unnamed.ListPanel;

@RunWith(RobolectricTestRunner.class)
public class CommentListTest {
    @BeforeClass
    public static void server() throws Exception {
        // Started once for the whole class, before any activity is built, because every list here
        // fetches its pages from this server.
        AppTestSupport.startServer();
    }

    @After
    public void close() {
        // Teardown is delegated to ModulePageTest so that tests in this class end the same way as
        // the tests there.
        new ModulePageTest().close();
    }

    /** Opens the list of the kind and parameters through the dispatcher, as a list entry does. */
    static WeShopCommentListView open(int kind, String param) throws Exception {
        // The host must be a set-up activity because dispatch starts the list screen from it, and
        // the started intent is read back from the host's shadow.
        BaseActivity host = Robolectric.setupActivity(BaseActivity.class);
        ActionItem item = new ActionItem();
        item.actionType = kind;
        item.actionParam = param;
        item.title = "Comments";
        ActionDispatcher.dispatch(host, item, null);
        // Robolectric only records a started activity, so the list screen is built by hand from
        // the recorded intent, and setup() runs its lifecycle so the list view exists.
        BaseActivity screen = Robolectric.buildActivity(BaseActivity.class,
                ActionDispatchTest.nextStarted(shadowOf(host))).setup().get();
        // Assumes the list view is the first child of the new screen's container.
        return (WeShopCommentListView) screen.container.getChildAt(0);
    }

    static String text(ListView list, int row, int id) {
        // Inflates a fresh row from the adapter (null convertView) instead of reading laid-out
        // children, so a row's text can be checked even when the ListView has not drawn it.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void commentsPageOnAndRefreshReplacesThem() throws Exception {
        AddressTest.signIn("ann-login", "ann");
        // the help page's "Comments and reviews" page lists the item's comments first
        BaseActivity page = ModulePageTest.open(Robolectric.setupActivity(BaseActivity.class), ActionDispatchTest.page("comments"));
        // Tapping row 0 of the help page's first list panel opens the item's comment list.
        ModulePageTest.first(page.container, ListPanel.class).list.performItemClick(null, 0, 0);
        BaseActivity screen = ModulePageTest.show(ActionDispatchTest.nextStarted(shadowOf(page)));
        WeShopCommentListView view = (WeShopCommentListView) screen.container.getChildAt(0);
        ListView list = WeShopCommentListView.getListView(view);
        // The first page holds 20 comments, newest first.
        assertEquals(20, list.getAdapter().getCount());
        assertEquals("Lovely smell when the bag opens. (#23)", text(list, 0, R.id.content));
        assertEquals("ann", text(list, 0, R.id.name));
        // the end of the list loads page 2 of 2, the last one
        view.onScroll(list, 10, 10, 20);
        waitFor(() -> list.getAdapter().getCount() == 23);
        assertEquals(2, WeShopCommentListView.getPage(view));
        assertTrue(WeShopCommentListView.getListView(view).isLastPage);
        // At the end again (13 + 10 = 23), no third page is fetched because page 2 was flagged as
        // the last one.
        view.onScroll(list, 13, 10, 23);
        assertEquals(2, WeShopCommentListView.getPage(view));
        // the menu's refresh shows page 1 alone
        WeShopCommentListView.getActivity(view).getCallback().onAction();
        // The count drops back to 20, which shows that a refresh replaces the rows rather than
        // appending to them.
        waitFor(() -> list.getAdapter().getCount() == 20);
        assertEquals(1, WeShopCommentListView.getPage(view));
        assertTrue(!WeShopCommentListView.isRefreshing(view));
        // the title gives way to Back and Menu however long it is (here text is a pixel a letter): one line, cut at its end
        assertEquals("Oolong tea: comments", screen.titleBar.infoText.getText().toString());
        // Eight copies of the title joined by spaces make it far wider than the title bar.
        screen.setTitleText(String.join(" ", Collections.nCopies(8, "Oolong tea: comments")), null);
        MenuBarTest.settle();
        assertEquals(1, screen.titleBar.infoText.getLineCount());
        View menu = screen.titleBar.findViewById(R.id.title_menu);
        // Even with the long title, Menu is still shown, has a width and ends inside the bar.
        assertTrue(menu.isShown() && menu.getRight() <= screen.titleBar.getWidth() && menu.getWidth() > 0);
        // a tap on Menu opens the menu, and its Refresh loads the list again
        ContentShowTest.touch(menu, MotionEvent.ACTION_DOWN, 0);
        ContentShowTest.touch(menu, MotionEvent.ACTION_UP, 0);
        MenuBarTest.settle();
        // The menu bar's first row is expected to be Refresh.
        View refresh = ((ListView) screen.menuBar.getChildAt(0)).getChildAt(0);
        assertEquals(screen.getString(R.string.actionrefresh), ((TextView) refresh.findViewById(R.id.actionlistitemlabel)).getText().toString());
        refresh.performClick();
        // This refresh puts a new list view in the container instead of reloading the old one, so
        // the wait is for a different child with a full first page.
        waitFor(() -> screen.container.getChildAt(0) != view && WeShopCommentListView.getListView(
                (WeShopCommentListView) screen.container.getChildAt(0)).getAdapter().getCount() == 20);
    }

    @Test
    public void reviewsShowTheirRepliesAndOpenThem() throws Exception {
        WeShopCommentListView view = open(ActionDispatcher.REVIEW_LIST, "&itemid=12");
        ListView list = WeShopCommentListView.getListView(view);
        // reviews are written from the menu, not typed here
        assertEquals(View.GONE, ((View) view.findViewById(R.id.comment_input).getParent()).getVisibility());
        // Scans rows until the seeded review is found, so the test does not depend on where the
        // review sorts.
        int best = 0;
        while (!((CommentItem) list.getAdapter().getItem(best)).content.equals("The best oolong I have had this year.")) best++;
        View row = list.getAdapter().getView(best, null, list);
        assertEquals("Replies 2", ((TextView) row.findViewById(R.id.comment_reply_count)).getText().toString());
        // The reply count is shown on the row, but the replies themselves are not shown inline.
        assertEquals(View.GONE, row.findViewById(R.id.comment_reply).getVisibility());
        // Tapping the reply area starts a new list screen holding that review's replies.
        row.findViewById(R.id.comment_reply_layout).performClick();
        BaseActivity replies = Robolectric.buildActivity(BaseActivity.class,
                ActionDispatchTest.nextStarted(shadowOf(WeShopCommentListView.getActivity(view)))).setup().get();
        ListView replyList = WeShopCommentListView.getListView((WeShopCommentListView) replies.container.getChildAt(0));
        assertEquals(2, replyList.getAdapter().getCount());
        assertEquals("Agreed, I buy it every month.", text(replyList, 0, R.id.content));
        // a shop item's full list holds the comments its page shows, the oldest last
        ListView shop = WeShopCommentListView.getListView(open(ActionDispatcher.REVIEW_LIST, "&ItemID=101"));
        // The oldest comment is the last row.
        assertEquals("Lovely tea, fast delivery.", text(shop, shop.getAdapter().getCount() - 1, R.id.content));
    }

    @Test
    public void reviewWrittenFromTheMenuComesFirstOnReturn() throws Exception {
        AddressTest.signIn("demo-login", "demo");
        WeShopCommentListView view = open(ActionDispatcher.REVIEW_LIST, "&itemid=12");
        BaseActivity activity = WeShopCommentListView.getActivity(view);
        // The first of the list's response actions is the one that writes a review.
        ActionItem write = WeShopCommentListView.getResponse(view).actions.get(0);
        assertEquals("Write a review", write.title);
        ActionDispatcher.dispatch(activity, write, null);
        // The form is started for a result so that the review list can learn a review was posted.
        ShadowActivity.IntentForResult form = shadowOf(activity).getNextStartedActivityForResult();
        BaseActivity formScreen = Robolectric.buildActivity(BaseActivity.class, form.intent).setup().get();
        WeShopEvaluationView evaluation = (WeShopEvaluationView) formScreen.container.getChildAt(0);
        WeShopEvaluationView.getCommentInput(evaluation).setText("Second order, same good tea.");
        evaluation.findViewById(R.id.btn_evalution_submit).performClick();
        waitFor(() -> formScreen.isFinishing());
        // Robolectric does not pass results back on its own, so the form's result code is
        // delivered to the list's activity by hand.
        shadowOf(activity).receiveResult(form.intent, shadowOf(formScreen).getResultCode(), null);
        ListView list = WeShopCommentListView.getListView(view);
        // After the result, the list reloads and the new review is the top row.
        waitFor(() -> ((CommentItem) list.getAdapter().getItem(0)).content.equals("Second order, same good tea."));
    }

    @Test
    public void postedCommentComesFirstAndRefusalShowsItsMessage() throws Exception {
        AddressTest.signIn("demo-login", "demo");
        // Item 11 starts with no comments, so the posted comment is the only row.
        WeShopCommentListView view = open(ActionDispatcher.COMMENT_LIST, "&itemid=11");
        ListView list = WeShopCommentListView.getListView(view);
        TextView input = WeShopCommentListView.getCommentInput(view);
        input.setText("Is it this year's tea?");
        view.findViewById(R.id.comment_send).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("Is it this year's tea?", text(list, 0, R.id.content));
        assertEquals("demo", text(list, 0, R.id.name));
        // The input is emptied once the post succeeds.
        assertEquals("", input.getText().toString());
        // signed out, the server refuses and the list says why
        AddressTest.signIn("", "");
        input.setText("Hello?");
        view.findViewById(R.id.comment_send).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Please sign in first.", shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The refused comment is not added to the list.
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void refreshToAnEmptyPageEmptiesTheShownList() throws Exception {
        AddressTest.signIn("demo-login", "demo");
        WeShopCommentListView view = open(ActionDispatcher.COMMENT_LIST, "&ItemID=102");
        ListView list = WeShopCommentListView.getListView(view);
        WeShopCommentListView.getCommentInput(view).setText("Soon gone");
        view.findViewById(R.id.comment_send).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1);
        // Settling lays out the list so that getChildCount reflects the rows actually shown.
        MenuBarTest.settle();
        assertEquals(1, list.getChildCount());
        // The comment is deleted on the server behind the list's back, so the next refresh returns
        // an empty page.
        ApiClient.deleteComment(list.getContext(), ((CommentItem) list.getAdapter().getItem(0)).commentId);
        WeShopCommentListView.getActivity(view).getCallback().onAction();
        waitFor(() -> !WeShopCommentListView.isRefreshing(view));
        MenuBarTest.settle();
        // No laid-out rows remain, so an empty result clears what was shown instead of keeping the
        // old rows.
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void listWithoutItemIsRefusedWithTheServerMessage() throws Exception {
        BaseActivity host = Robolectric.setupActivity(BaseActivity.class);
        ActionItem item = new ActionItem();
        // No actionParam is given, so the request names no item.
        item.actionType = ActionDispatcher.REVIEW_LIST;
        ActionDispatcher.dispatch(host, item, null);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("No such item.", shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The refusal appears as a dialog on the host, and no list screen is started.
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }
}
