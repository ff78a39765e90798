/*
 * Exercises the feed-style list screen, which is reached either from an entry on the "Lists" page
 * or by dispatching a FEED_LIST action directly. The helpers find the CListFullView as the first
 * child of the screen's container, read its ListView adapter and poll its row count with waitFor
 * while the main looper runs. The tests cover paging through the trailing load-more row, how post,
 * quote and generic rows are drawn, row actions, a group opened in place, and the refusal and
 * error dialogs.
 */
package cn.zhui.client2718895;

import static cn.zhui.client2718895.ActionDispatchTest.nextStarted;
import static cn.zhui.client2718895.ActionDispatchTest.page;
import static cn.zhui.client2718895.AppTestSupport.waitFor;
import static cn.zhui.client2718895.CListViewTest.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.zhui.client2718895.view.CListFullView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.GridItem;
import unnamed.ItemData;
import unnamed.ListPanel;
import unnamed.LoadMoreGroup;
import unnamed.LoadMoreStatus;

@RunWith(RobolectricTestRunner.class)
public class CListFullViewTest {
    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    @After
    public void close() {
        new ModulePageTest().close();
    }

    /**
     * Appends the id to the list path as it is, with no URL encoding.
     */
    static ActionItem list(int kind, String id) {
        ActionItem item = new ActionItem();
        item.actionType = kind;
        item.url = "/content/List.aspx?ListID=" + id;
        return item;
    }

    /** The screen that the "Lists" page's entry opens (the help page leads there). */
    static BaseActivity fromListsPage(int entry) throws Exception {
        // Clicks the entry on the first ListPanel of the "Lists" page, then builds the screen from
        // the intent that the click started.
        BaseActivity lists = ModulePageTest.open(Robolectric.setupActivity(BaseActivity.class), page("lists"));
        ModulePageTest.first(lists.container, ListPanel.class).list.performItemClick(null, entry, entry);
        return ModulePageTest.show(nextStarted(shadowOf(lists)));
    }

    static BaseActivity open(ActionItem item) throws Exception {
        return ModulePageTest.open(Robolectric.setupActivity(BaseActivity.class), item);
    }

    static ListView listOf(BaseActivity screen) {
        // Assumes the list view is the container's first child; any other child makes the cast
        // fail.
        return CListFullView.getListView((CListFullView) screen.container.getChildAt(0));
    }

    static ListAdapter rows(BaseActivity screen) {
        return listOf(screen).getAdapter();
    }

    static void waitForRows(BaseActivity screen, int count) throws InterruptedException {
        // The adapter is null until the first page arrives, so the null check must come before the
        // count is read.
        waitFor(() -> rows(screen) != null && rows(screen).getCount() == count);
    }

    static View row(BaseActivity screen, int position) {
        // A null convertView makes the adapter inflate a new row, so each call returns a fresh
        // view rather than the one on screen.
        return rows(screen).getView(position, null, listOf(screen));
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void postsLoadTheirFirstPageThenScrollingAppendsTheNext() throws Exception {
        BaseActivity screen = fromListsPage(0);
        // Six rows means five items plus the trailing LoadMoreStatus row checked below.
        waitForRows(screen, 6);
        assertEquals("Posts", screen.titleBar.infoText.getText().toString());
        assertTrue(rows(screen).getItem(5) instanceof LoadMoreStatus);
        // "Shop news" (of a custom kind with no layout of its own) has more than two actions: its button shows
        // with its layout's word
        assertEquals("Shop news", ((ItemData) rows(screen).getItem(4)).title);
        assertEquals(screen.getString(R.string.more), text(row(screen, 4), R.id.feed_row_action));
        // Selecting the load-more row at position 5 fetches the next page. Its two items replace
        // the status row, so the count goes from 6 to 7 and positions 5 and 6 hold the new
        // notices.
        listOf(screen).setSelection(5);
        waitForRows(screen, 7);
        assertEquals("Anna", ((ItemData) rows(screen).getItem(0)).title);
        assertEquals("Notice 6", ((ItemData) rows(screen).getItem(5)).title);
        assertEquals("Notice 7", ((ItemData) rows(screen).getItem(6)).title);
    }

    @Test
    public void loadMoreRowLoadsTheNextPage() throws Exception {
        BaseActivity screen = open(list(ActionDispatcher.FEED_LIST, "posts"));
        waitForRows(screen, 6);
        View more = row(screen, 5);
        assertEquals(screen.getString(R.string.actionloadmore), text(more, R.id.item_title));
        // The row's progress view must show at once, before the next page arrives.
        more.performClick();
        assertEquals(View.VISIBLE, more.findViewById(R.id.feed_row_progress).getVisibility());
        waitForRows(screen, 7);
        // the menu's entry and a tap on the list's footer load the first page again
        ListView menu = (ListView) screen.menuBar.getChildAt(0);
        // Menu entry 1 reloads from the first page, so the count drops back to 6.
        menu.getAdapter().getView(1, null, menu).performClick();
        waitForRows(screen, 6);
        listOf(screen).setSelection(5);
        waitForRows(screen, 7);
        // A tap on the footer reloads the first page in the same way as the menu entry.
        CListFullView.getFooterView((CListFullView) screen.container.getChildAt(0)).performClick();
        waitForRows(screen, 6);
    }

    @Test
    public void postRowsShowAuthorCountersQuotesAndOpenTheirPictures() throws Exception {
        BaseActivity screen = open(list(ActionDispatcher.FEED_LIST, "posts"));
        waitForRows(screen, 6);
        View post = row(screen, 0);
        assertEquals("Anna", text(post, R.id.post_title));
        assertEquals("Reposts: 3", text(post, R.id.post_forward_count));
        assertEquals("Comments: 12", text(post, R.id.post_comment_count));
        assertEquals(View.VISIBLE, post.findViewById(R.id.post_avatar).getVisibility());
        assertEquals(View.GONE, post.findViewById(R.id.post_quoted).getVisibility());
        // A post's picture opens the dialog viewer with the picture's file name as SourceID.
        post.findViewById(R.id.post_image).performClick();
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageViewDialogActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("honey.png", preview.getStringExtra("SourceID"));

        // A quoting row hides its own picture and shows the quoted author, and its quoted picture
        // opens that picture instead.
        View quoting = row(screen, 1);
        assertEquals("@Anna:", text(quoting, R.id.post_quoted_author));
        assertEquals(View.GONE, quoting.findViewById(R.id.post_image).getVisibility());
        quoting.findViewById(R.id.post_quoted_image).performClick();
        assertEquals("harbour.png", shadowOf(screen).getNextStartedActivity().getStringExtra("SourceID"));

        // a generic row's thumbnail opens the picture viewer with its picture id
        View walk = row(screen, 3);
        assertEquals("12 places left", text(walk, R.id.feed_row_remark));
        // A generic row hands the picture viewer a picture id rather than a file name.
        walk.findViewById(R.id.feed_row_thumbnail).performClick();
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("2001", viewer.getStringExtra("SourceID"));
    }

    @Test
    public void consumingActionRunsAndTakesItsRowAway() throws Exception {
        BaseActivity screen = open(list(ActionDispatcher.FEED_LIST, "posts"));
        waitForRows(screen, 6);
        View coupon = row(screen, 2);
        assertEquals("Take", text(coupon, R.id.feed_row_action));
        // A consuming action starts its screen and removes its row: six rows become five, and the
        // next row moves up to position 2.
        coupon.findViewById(R.id.feed_row_action).performClick();
        Intent opened = nextStarted(shadowOf(screen));
        assertTrue(opened.getBooleanExtra("CList", false));
        assertEquals(5, rows(screen).getCount());
        assertEquals("Harbour photo walk", ((ItemData) rows(screen).getItem(2)).title);
        // three visible actions (one hidden) offer a chooser
        row(screen, 3).findViewById(R.id.feed_row_action).performClick();
        // Null accepts any showing dialog; the chooser lists only the three visible actions.
        AlertDialog chooser = waitForDialog(null);
        assertEquals(3, shadowOf(chooser).getItems().length);
        // a plain row's tap runs its first action
        row(screen, 0).performClick();
        assertTrue(nextStarted(shadowOf(screen)).getBooleanExtra("CList", false));
    }

    @Test
    public void feedRowOpensItsGroupInPlace() throws Exception {
        // The second entry leads to a grid feed whose first cell title keeps its HTML markup as
        // raw text.
        BaseActivity screen = fromListsPage(1);
        waitForRows(screen, 4);
        assertEquals("<b>Tea lovers</b>", ((GridItem) rows(screen).getItem(0)).title);
        assertEquals(">>", text(row(screen, 2), R.id.feed_row_action));
        // a row with one action shows its button in the load-more row's view and in that of a row with none
        View more = row(screen, 3);
        // Clicking the load-more group row at position 3 replaces it once the group has loaded.
        more.performClick();
        waitFor(() -> !(rows(screen).getItem(3) instanceof LoadMoreGroup));
        for (View reused : new View[] { more, row(screen, 3) }) {
            // Both old views are rebound as row 0, which has one action. This checks that binding
            // sets the action block and button visible again instead of keeping what the recycled
            // view last showed.
            rows(screen).getView(0, reused, listOf(screen));
            assertEquals(View.VISIBLE, reused.findViewById(R.id.feed_row_action_block).getVisibility());
            assertEquals(View.VISIBLE, reused.findViewById(R.id.feed_row_action).getVisibility());
        }
        // Opening a group replaces the list in place with that group's two items.
        row(screen, 0).performClick();
        waitFor(() -> rows(screen).getItem(0) instanceof ItemData);
        assertEquals(2, rows(screen).getCount());
        assertEquals("Ben", ((ItemData) rows(screen).getItem(1)).title);
    }

    @Test
    public void refusalShowsItsMessageRowAndExceptionOffersRetryAndClose() throws Exception {
        BaseActivity refused = open(list(ActionDispatcher.FEED_LIST, "archive"));
        // The refusal dialog's title is the server's message, and the list also shows that message
        // as its one row.
        AlertDialog dialog = waitForDialog(null);
        assertEquals("The archive is being rebuilt.", shadowOf(dialog).getTitle().toString());
        assertEquals(3, shadowOf(dialog).getItems().length);
        waitForRows(refused, 1);
        assertEquals("The archive is being rebuilt.", text(row(refused, 0), R.id.item_text));
        // Item 0 of the refusal dialog runs that action, which starts a screen with the CList
        // extra.
        shadowOf(dialog).clickOnItem(0);
        assertTrue(nextStarted(shadowOf(refused)).getBooleanExtra("CList", false));

        ActionItem broken = list(ActionDispatcher.FEED_LIST, "posts");
        // Pointing the list request at an image path instead of a list page makes the load fail,
        // and the error dialog appears.
        broken.url = "/utility/Image.aspx?src=offers.png";
        BaseActivity screen = open(broken);
        // The previous dialog stays the latest until a new one shows, so waiting for a dialog
        // other than it finds the error dialog.
        AlertDialog error = waitForDialog(dialog);
        // Retry fails again and shows a new dialog, and its negative button finishes the screen.
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog again = waitForDialog(error);
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(screen::isFinishing);
    }
}
