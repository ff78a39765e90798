/*
 * Exercises the plain list screen that dispatching a LIST action starts. Each test dispatches the
 * action from a host screen, captures the intent it starts and builds the list screen from that
 * intent. The helpers then read the CListView's adapter from the container's first child and wait
 * on row counts or on a new showing dialog. The tests cover paging, filtered lists refetched on
 * return, the home button, grid cells shown as rows, menu refresh, and the failure and refusal
 * dialogs.
 */
package cn.zhui.client2718895;

import static cn.zhui.client2718895.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.zhui.client2718895.view.CListView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ItemData;

@RunWith(RobolectricTestRunner.class)
public class CListViewTest {
    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    static ActionItem list(String id, String param) {
        ActionItem item = new ActionItem();
        item.actionType = ActionDispatcher.LIST;
        item.url = "/content/List.aspx?ListID=" + id;
        // The action parameter carries extra query terms such as a keyword filter, and it may be
        // empty.
        item.actionParam = param;
        return item;
    }

    /** The list screen that the action opens from a screen, as the dispatcher starts it. */
    static BaseActivity open(ActionItem item) throws InterruptedException {
        BaseActivity host = Robolectric.setupActivity(BaseActivity.class);
        // A null third argument is passed as it stands; only the intent that the dispatch starts
        // is used.
        ActionDispatcher.dispatch(host, item, null);
        Intent intent = ActionDispatchTest.nextStarted(shadowOf(host));
        return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
    }

    static CListView view(BaseActivity screen) {
        return (CListView) screen.container.getChildAt(0);
    }

    static ListAdapter rows(BaseActivity screen) {
        return CListView.getListView(view(screen)).getAdapter();
    }

    static void waitForRows(BaseActivity screen, int count) throws InterruptedException {
        waitFor(() -> rows(screen) != null && rows(screen).getCount() == count);
    }

    /**
     * Pass null for the first dialog. For later ones pass the previous dialog, because
     * ShadowAlertDialog keeps returning it as the latest until another one is created.
     */
    static AlertDialog waitForDialog(AlertDialog other) throws InterruptedException {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog() != other
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void listShowsItsFirstPageThenAppendsTheNextAtTheEnd() throws Exception {
        BaseActivity screen = open(list("catalogue", ""));
        // The first page holds 50 rows, and selecting the last one appends the next 50, giving
        // 100. Position 50 holds the 51st article, so the new page goes after the old one.
        waitForRows(screen, 50);
        assertEquals("Catalogue", screen.titleBar.infoText.getText().toString());
        ListView listView = CListView.getListView(view(screen));
        listView.setSelection(49);
        waitForRows(screen, 100);
        assertEquals("Article No. 1", ((ItemData) rows(screen).getItem(0)).title);
        assertEquals("Article No. 51", ((ItemData) rows(screen).getItem(50)).title);
        // the menu's entry reloads the list from its first page
        ListView menu = (ListView) screen.menuBar.getChildAt(0);
        // Menu entry 1 reloads from the first page, so the count returns to 50.
        menu.getAdapter().getView(1, null, menu).performClick();
        waitForRows(screen, 50);
    }

    @Test
    public void rowOpensItsScreenWhoseReturnFetchesTheFilteredListAgain() throws Exception {
        // The Keyword=TEA parameter narrows the offers to three rows.
        BaseActivity screen = open(list("offers", "Keyword=TEA"));
        waitForRows(screen, 3);
        assertEquals("Green tea, 500 g", ((ItemData) rows(screen).getItem(0)).title);
        assertEquals("Tea cups, set of 6", ((ItemData) rows(screen).getItem(2)).title);
        rows(screen).getView(0, null, CListView.getListView(view(screen))).performClick();
        Intent opened = ActionDispatchTest.nextStarted(shadowOf(screen));
        assertTrue(String.valueOf(opened.getExtras()), opened.hasExtra("ModulePage"));
        // An OK result from the opened screen first empties the list and then fetches the filtered
        // list again, back to three rows.
        shadowOf(screen).receiveResult(opened, Activity.RESULT_OK, null);
        assertEquals(0, rows(screen).getCount());
        waitForRows(screen, 3);
    }

    @Test
    public void homeButtonReturnsToTheRunningHome() throws Exception {
        BaseActivity screen = open(list("offers", ""));
        screen.findViewById(R.id.clist_home).performClick();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(main.class.getName(), home.getComponent().getClassName());
        // The flags must be exactly these two, so that the running home screen is brought forward
        // instead of a new one starting.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
    }

    @Test
    public void gridCellsShowAsRowsAndMenuRefreshEmbedsTheListAgain() throws Exception {
        BaseActivity screen = open(list("shops", ""));
        waitForRows(screen, 2);
        ListView listView = CListView.getListView(view(screen));
        TextView title = rows(screen).getView(0, null, listView).findViewById(R.id.clist_item_title);
        // A grid cell's fields are shown in a single row title.
        assertEquals("North shop 8:00-20:00", title.getText().toString());

        BaseActivity offers = open(list("offers", ""));
        waitForRows(offers, 5);
        CListView first = view(offers);
        ListView menu = (ListView) offers.menuBar.getChildAt(0);
        // Menu entry 2 embeds a new CListView in place of the old one, and that new view loads its
        // five rows again.
        menu.getAdapter().getView(2, null, menu).performClick();
        assertNotSame(first, view(offers));
        waitForRows(offers, 5);
    }

    @Test
    public void failedLoadOffersRetryOrClose() throws Exception {
        ActionItem broken = list("offers", "");
        broken.url = "/utility/Image.aspx?src=offers.png";
        BaseActivity screen = open(broken);
        AlertDialog dialog = waitForDialog(null);
        // The failed load shows a dialog titled with the app's error string, whose positive button
        // retries the load.
        assertEquals(screen.getString(R.string.error), shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog again = waitForDialog(dialog);
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(screen::isFinishing);
    }

    @Test
    public void refusedListShowsItsMessageAndOffersItsActions() throws Exception {
        BaseActivity screen = open(list("archive", ""));
        AlertDialog dialog = waitForDialog(null);
        assertEquals("The archive is being rebuilt.", shadowOf(dialog).getTitle().toString());
        assertEquals(3, shadowOf(dialog).getItems().length);
        // The refused list's single row is a map whose text entry holds the message.
        assertEquals("The archive is being rebuilt.", ((java.util.Map) rows(screen).getItem(0)).get("text"));
        // Item 1 leads to a second dialog, and item 0 of that dialog runs an action that starts a
        // screen with the CList extra.
        shadowOf(dialog).clickOnItem(1);
        AlertDialog again = waitForDialog(dialog);
        shadowOf(again).clickOnItem(0);
        Intent opened = ActionDispatchTest.nextStarted(shadowOf(screen));
        assertTrue(opened.getBooleanExtra("CList", false));

        open(list("nowhere", ""));
        AlertDialog plain = waitForDialog(again);
        // An unknown list gets a plain message dialog with no actions, and its positive button
        // only closes it.
        assertEquals("No such list: nowhere", shadowOf(plain).getMessage().toString());
        plain.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !plain.isShowing());
    }
}
