/*
 * Tests of the post detail page, shown as the first child of a screen's container after a
 * post-detail action is dispatched from a host screen. The item helper builds such actions for
 * posts or people, and the shown helper switches to the comments tab and advances the main looper
 * past the tab delay so its list is in place. Each tab keeps its own list and loads its own next
 * page through a "load more" row. The tests cover rendering, paging per tab, the links in rows,
 * and refused or failed loads with their server actions, retry and cancel.
 */
package cn.zhui.client2718895;

import static cn.zhui.client2718895.ActionDispatchTest.nextStarted;
import static cn.zhui.client2718895.AppTestSupport.waitFor;
import static cn.zhui.client2718895.ModulePageTest.find;
import static cn.zhui.client2718895.ModulePageTest.first;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.zhui.client2718895.component.AlertDialogActivity;
import cn.zhui.client2718895.view.WeiboDetailPageView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ListEntry;
import unnamed.ListPanel;

@RunWith(RobolectricTestRunner.class)
public class PostDetailTest {
    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    @After
    public void close() {
        new ModulePageTest().close();
    }

    /** An action like the seed's, to a post (kind 3) or a person (kind 301). */
    static ActionItem item(int kind, String id) {
        ActionItem item = new ActionItem();
        item.actionType = kind;
        // A post-detail kind gets a PostID parameter; any other kind gets a PersonID one.
        item.actionParam = (kind == ActionDispatcher.POST_DETAIL ? "&PostID=" : "&PersonID=") + id;
        return item;
    }

    /** The screen that the action opens from another screen. */
    static BaseActivity screen(ActionItem item) throws InterruptedException {
        BaseActivity host = Robolectric.setupActivity(BaseActivity.class);
        // The host only dispatches; the detail screen is built from the intent it started.
        ActionDispatcher.dispatch(host, item, null);
        return ModulePageTest.show(nextStarted(shadowOf(host)));
    }

    /** The post's screen, once its first tab (comments) shows. */
    static WeiboDetailPageView open(String id) throws Exception {
        return shown(screen(item(ActionDispatcher.POST_DETAIL, id)));
    }

    static WeiboDetailPageView shown(BaseActivity screen) {
        WeiboDetailPageView view = (WeiboDetailPageView) screen.container.getChildAt(0);
        // The comments tab is switched to explicitly, so its list is set before the view is
        // returned.
        switchTab(view, WeiboDetailPageView.getCommentTabText(view));
        return view;
    }

    /** A tab switches after 500 ms. */
    static void switchTab(WeiboDetailPageView view, TextView tab) {
        tab.performClick();
        // Idling for 600 ms passes the 500 ms switch delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    static ListAdapter rows(WeiboDetailPageView view) {
        // Null for a tab that has no list.
        return WeiboDetailPageView.getListView(view).getAdapter();
    }

    static View row(WeiboDetailPageView view, int position) {
        ListView list = WeiboDetailPageView.getListView(view);
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static Intent preview(BaseActivity screen) throws InterruptedException {
        Intent intent = nextStarted(shadowOf(screen));
        assertEquals(ImageViewDialogActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static ActionItem opened(BaseActivity screen) throws InterruptedException {
        return (ActionItem) nextStarted(shadowOf(screen)).getSerializableExtra("ActionItem");
    }

    @Test
    public void postFromTheCommunityPageRendersWithItsComments() throws Exception {
        BaseActivity help = ModulePageTest.open(Robolectric.setupActivity(BaseActivity.class), ActionDispatchTest.page("help"));
        // Position 6 of the help list opens the community page, and position 0 of that list opens
        // a post.
        first(help.container, ListPanel.class).list.performItemClick(null, 6, 6);
        BaseActivity community = ModulePageTest.show(nextStarted(shadowOf(help)));
        first(community.container, ListPanel.class).list.performItemClick(null, 0, 0);
        BaseActivity screen = ModulePageTest.show(nextStarted(shadowOf(community)));
        WeiboDetailPageView view = shown(screen);
        assertEquals("Harbour walk", screen.titleBar.infoText.getText().toString());
        // The first three text views are the author, the body and the quoted post.
        ArrayList<TextView> texts = find(view, TextView.class, new ArrayList<TextView>());
        assertEquals("Lin Mei", texts.get(0).getText().toString());
        Spanned body = (Spanned) texts.get(1).getText();
        assertEquals("Morning at the harbour. The fishing boats are back and the tea house opens at nine.", body.toString());
        // The body carries exactly one style span.
        assertEquals(1, body.getSpans(0, body.length(), StyleSpan.class).length);
        assertEquals("@Chen Bo: The first boats of spring.", texts.get(2).getText().toString());
        // the comments tab shows first: a page of 3 and the "load more" row
        assertSame(WeiboDetailPageView.getCommentAdapter(view), rows(view));
        // A page of 3 comments plus the "load more" row makes 4 rows.
        assertEquals(4, rows(view).getCount());
        assertEquals("Chen Bo", text(row(view, 0), R.id.name));
        assertEquals("Lovely light, @Lin Mei", text(row(view, 0), R.id.content));
        assertEquals("Load more", text(row(view, 3), R.id.load_more_text));
    }

    @Test
    public void eachTabLoadsMoreOfItsOwnList() throws Exception {
        WeiboDetailPageView view = open("p1");
        TextView repostTab = WeiboDetailPageView.getRepostTabText(view);
        switchTab(view, repostTab);
        // The selected tab takes the active text color.
        assertEquals(view.getResources().getColor(R.color.tab_active_text), repostTab.getCurrentTextColor());
        assertEquals("Worth the walk.", text(row(view, 0), R.id.content));
        row(view, 3).performClick();
        // The next page of reposts holds one row and no more pages, so the "load more" row is
        // replaced: 3 + 1 = 4 rows, the last with an empty label.
        waitFor(() -> rows(view).getCount() == 4 && !(((ListEntry) rows(view).getItem(3)).label.length() > 0));
        assertEquals("See you there.", text(row(view, 3), R.id.content));
        assertFalse(WeiboDetailPageView.isLoading(view));
        // back on the comments, its own next page comes, its last one
        switchTab(view, WeiboDetailPageView.getCommentTabText(view));
        // The comments tab keeps its own 4 rows while the reposts page.
        assertEquals(4, rows(view).getCount());
        row(view, 3).performClick();
        // Its next and last page adds 2 comments without a "load more" row: 3 + 2 = 5.
        waitFor(() -> rows(view).getCount() == 5);
        assertEquals("The boats look new.", text(row(view, 4), R.id.content));
        assertEquals("Thanks!", text(row(view, 3), R.id.content));

        // a post without reposts shows no rows under that tab, not the comments
        WeiboDetailPageView tasting = open("p2");
        // The post has one comment row and no "load more" row.
        assertEquals(1, rows(tasting).getCount());
        switchTab(tasting, WeiboDetailPageView.getRepostTabText(tasting));
        // Its reposts tab has no adapter at all rather than showing the comments list.
        assertNull(rows(tasting));
    }

    @Test
    public void authorsMentionsAndPicturesOpen() throws Exception {
        WeiboDetailPageView view = open("p1");
        BaseActivity screen = WeiboDetailPageView.getActivity(view);
        // A row's avatar and its name both open the person who wrote it.
        row(view, 1).findViewById(R.id.avatar).performClick();
        assertEquals("&PersonID=wu", opened(screen).actionParam);
        row(view, 2).findViewById(R.id.name).performClick();
        assertEquals("&PersonID=lin", opened(screen).actionParam);
        TextView content = (TextView) row(view, 0).findViewById(R.id.content);
        Spanned spanned = (Spanned) content.getText();
        // The first clickable span in the content is the mention, which opens a person-detail
        // action.
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(content);
        ActionItem mentioned = opened(screen);
        assertEquals(ActionDispatcher.PERSON_DETAIL, mentioned.actionType);
        assertEquals("&PersonID=lin", mentioned.actionParam);
        // the post's own picture and the quoted post's picture open the preview
        ArrayList<ImageView> images = find(view, ImageView.class, new ArrayList<ImageView>());
        // Image 1 is the post's picture and image 2 the quoted post's; each opens the preview with
        // its own SourceID.
        images.get(1).performClick();
        assertEquals("2001", preview(screen).getStringExtra("SourceID"));
        images.get(2).performClick();
        assertEquals("2002", preview(screen).getStringExtra("SourceID"));
    }

    @Test
    public void refusedOrFailedLoadsOfferTheServersActionsOrRetry() throws Exception {
        // a refused first load shows the server's message screen
        BaseActivity host = Robolectric.setupActivity(BaseActivity.class);
        ActionDispatcher.dispatch(host, item(ActionDispatcher.POST_DETAIL, "removed"), null);
        // A refused first load starts the message screen instead of the detail screen.
        assertEquals(AlertDialogActivity.class.getName(), nextStarted(shadowOf(host)).getComponent().getClassName());

        // a refused "load more", and a refused reload from the menu: the server's actions, then retry
        WeiboDetailPageView view = open("p1");
        BaseActivity screen = WeiboDetailPageView.getActivity(view);
        // Pointing the loaded post at "removed" makes the next "load more" request refused, with
        // the server's message as the dialog title.
        WeiboDetailPageView.getDetail(view).content.sourceId = "removed";
        row(view, 3).performClick();
        AlertDialog refusedMore = ModulePageTest.dialogAfter(null);
        assertEquals("This post was removed by its author.", shadowOf(refusedMore).getTitle().toString());
        WeiboDetailPageView.getActionItem(view).actionParam = "&PostID=removed";
        screen.getCallback().onAction();
        AlertDialog refused = ModulePageTest.dialogAfter(refusedMore);
        // The reload is refused with two choices: the server's action and "Retry".
        assertEquals(2, refused.getListView().getCount());
        assertEquals("Retry", refused.getListView().getAdapter().getItem(1));
        // The loading flag is cleared after the refusal.
        assertFalse(WeiboDetailPageView.isLoading(view));
        // Item 0 runs the server's action, which opens a person.
        shadowOf(refused).clickOnItem(0);
        assertEquals("&PersonID=lin", opened(screen).actionParam);

        // a load that fails offers retry, or cancel, which closes the screen
        WeiboDetailPageView.getActionItem(view).actionParam = "&PostID=p1&Page=none";
        screen.getCallback().onAction();
        AlertDialog failed = ModulePageTest.dialogAfter(refused);
        assertTrue(shadowOf(failed).getMessage().toString().contains("HTTP 500"));
        failed.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(screen::isFinishing);
    }
}
