/*
 * Tests the share screen from the article toolbar, from an item page and with requests that cannot
 * succeed, against a test server that is started once for the class. share checks that an intent
 * points at ShareActivity and builds that activity, and targets finds the first list in its
 * window. sent taps a target and checks the answer screen that follows: a BaseActivity with action
 * type 3, ShareType one above the tapped position and a successful result, after which the share
 * screen finishes. dialogAfter returns the text of the first dialog shown after a given one, and
 * close runs ModulePageTest's cleanup after each test.
 */
package cn.zhui.client2718895;

import static cn.zhui.client2718895.ActionDispatchTest.nextStarted;
import static cn.zhui.client2718895.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.zhui.client2718895.view.ActionView;
import cn.zhui.client2718895.view.ContentShowView;
import cn.zhui.client2718895.view.WeShopDetailPageView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ActionItemView;
import unnamed.ActionResult;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    @After
    public void close() {
        // Reuses ModulePageTest's cleanup, so state left by one test does not reach the next.
        new ModulePageTest().close();
    }

    static ShareActivity share(Intent intent) {
        assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    static ListView targets(ShareActivity share) {
        return ModulePageTest.first(share.getWindow().getDecorView(), ListView.class);
    }

    /** Taps the share target at that place and returns the screen of the server's answer. */
    static Intent sent(ShareActivity share, int target) throws InterruptedException {
        // Position and id are both the target index; no row view is passed.
        targets(share).performItemClick(null, target, target);
        Intent answer = nextStarted(shadowOf(share));
        assertEquals(BaseActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals(3, ((ActionItem) answer.getSerializableExtra("ActionItem")).actionType);
        // Target positions start at 0 and share types at 1: tapping position 2 must send ShareType
        // 3.
        assertEquals(target + 1, answer.getIntExtra("ShareType", 0));
        // The share screen finishes on its own once the answer has been started.
        waitFor(share::isFinishing);
        assertTrue(((ActionResult) answer.getSerializableExtra("ApiFormShowList")).status.success);
        return answer;
    }

    static String dialogAfter(AlertDialog before) throws InterruptedException {
        // Waits for a dialog other than before, so each message read belongs to the latest tap;
        // passing null takes the first dialog shown.
        AlertDialog dialog = ModulePageTest.dialogAfter(before);
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void articleToolbarSharesTheArticleToATarget() throws Exception {
        ContentShowView article = ContentShowTest.walk();
        article.shareButton.performClick();
        Intent intent = nextStarted(shadowOf(article.context));
        assertEquals("The harbour walk", intent.getStringExtra("Title"));
        assertEquals(article.actionItem.getId(), ((ActionItem) intent.getSerializableExtra("ActionItem")).getId());
        ShareActivity share = share(intent);
        ListView list = targets(share);
        // The order here is the order of the rows, so a target's index is its position in this
        // array.
        String[] labels = { "WeChat", "WeChat Moments", "Weibo", "QQ" };
        assertEquals(labels.length, list.getCount());
        for (int i = 0; i < labels.length; i++)
            assertEquals(labels[i], ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.share_label)).getText().toString());
        // Position 2 is the third label, and the answer's title and message must name that target.
        BaseActivity answer = ModulePageTest.show(sent(share, 2));
        assertEquals("Share to Weibo", answer.titleBar.infoText.getText().toString());
        assertEquals("Shared to Weibo: The harbour walk", ((TextView) answer.findViewById(R.id.action_message)).getText().toString());
        ActionItemView row = ActionViewTest.at(ModulePageTest.first(answer.container, ActionView.class), ActionItemView.class, 0);
        assertEquals("The harbour walk", ((TextView) row.topLayout.getChildAt(0)).getText().toString());
    }

    @Test
    public void itemPageSharesTitlePictureAndDescriptionButWeChatNeedsTheApp() throws Exception {
        WeShopDetailPageView item = ItemDetailTest.open("", "101");
        ItemDetailTest.text(item, "Share").performClick();
        Intent intent = nextStarted(shadowOf(WeShopDetailPageView.getActivity(item)));
        assertEquals("Oolong tea gift box", intent.getStringExtra("Title"));
        assertEquals("tea.png", intent.getStringExtra("ImageURL"));
        assertTrue(intent.getStringExtra("Description").startsWith("Spring oolong from the hills"));
        ActionItem shared = (ActionItem) intent.getSerializableExtra("ActionItem");
        assertEquals(ActionDispatcher.ITEM_DETAIL + "/101", shared.actionType + "/" + shared.sourceId);

        ShareActivity share = share(intent);
        // The first two targets need an app that is missing, so each tap shows a dialog and sends
        // nothing.
        for (int wechat = 0; wechat < 2; wechat++) {
            // Taken anew on each round, so the second tap's check waits for a new dialog and not
            // the first one.
            AlertDialog before = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            targets(share).performItemClick(null, wechat, wechat);
            assertEquals("WeChat is not installed", dialogAfter(before));
        }
        // After two refused taps the screen stays open and the other targets can still be used.
        assertFalse(share.isFinishing());
        ActionResult answer = (ActionResult) sent(share, 3).getSerializableExtra("ApiFormShowList");
        assertEquals("Shared to QQ: Oolong tea gift box (with its picture)", answer.status.message);
        // The answer's first entry carries the shared picture's name as its source id.
        assertEquals("tea.png", answer.entries.get(0).sourceId);
    }

    @Test
    public void refusedOrFailedShareShowsWhyAndTheTargetsStayUsable() throws Exception {
        ActionItem article = new ActionItem();
        article.sourceId = "a1";
        // no title: the server refuses
        ShareActivity share = share(new Intent(Robolectric.setupActivity(BaseActivity.class), ShareActivity.class)
                .putExtra("ActionItem", article));
        targets(share).performItemClick(null, 2, 2);
        assertEquals("Nothing to share: it has no title", dialogAfter(null));
        // After a refusal the progress dialog is closed and the sharing flag is cleared, so the
        // next tap can start a new share.
        assertFalse(ShareActivity.getDialog(share).isShowing());
        assertFalse(ShareActivity.isSharing(share));
        // no action to share: the request fails before it is sent
        ShareActivity broken = share(new Intent(share, ShareActivity.class).putExtra("Title", "The harbour walk"));
        // Taken before the tap, so dialogAfter waits past the dialog from the refusal above.
        AlertDialog refused = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        targets(broken).performItemClick(null, 3, 3);
        // The dialog is only checked to mention getId(); the rest of its text is not fixed.
        assertTrue(dialogAfter(refused).contains("getId()"));
        assertFalse(ShareActivity.getDialog(broken).isShowing());
        assertFalse(ShareActivity.isSharing(broken));
    }
}
