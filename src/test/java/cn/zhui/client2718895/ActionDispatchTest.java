/*
 * Tests that ActionDispatcher starts the right screen for server-driven module-page actions, using
 * the test server started once for the class. Most tests build a module-page ActionItem with
 * page() and dispatch it from a bare BaseActivity. They then poll the host's shadow with
 * nextStarted() for the started intent and build that screen from it. The AlertDialogActivity
 * tests follow the message screen's two modes: with no return code its button runs the server's
 * follow-up action, and with one it finishes with that code. The address and action-view tests in
 * this package also use page() and nextStarted().
 */
package cn.zhui.client2718895;

import static cn.zhui.client2718895.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

import cn.zhui.client2718895.component.AlertDialogActivity;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;

@RunWith(RobolectricTestRunner.class)
public class ActionDispatchTest {
    /**
     * Starts the shared server before any test of the class runs, so the dispatched actions get an
     * answer.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    /**
     * The page id goes into the PageID query parameter; for example, page("help") gives
     * /content/ModulePage.aspx?PageID=help, and the id decides which seeded page the server
     * answers with.
     */
    static ActionItem page(String id) {
        ActionItem item = new ActionItem();
        item.actionType = ActionDispatcher.MODULE_PAGE;
        item.url = "/content/ModulePage.aspx?PageID=" + id;
        return item;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so the lambda keeps it in a
     * one-element array; calling it again would give the next started intent or null.
     */
    static Intent nextStarted(ShadowActivity host) throws InterruptedException {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = host.getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void actionOpensBaseActivityWithItsTitle() throws Exception {
        BaseActivity host = Robolectric.setupActivity(BaseActivity.class);
        ActionDispatcher.dispatch(host, page("home"), null);
        Intent intent = nextStarted(shadowOf(host));
        assertEquals(BaseActivity.class.getName(), intent.getComponent().getClassName());
        // The item carries no title, so the "Home" in the title bar comes from the server's page.
        BaseActivity screen = ModulePageTest.show(intent);
        assertEquals("Home", screen.titleBar.infoText.getText().toString());
        new ModulePageTest().close();
    }

    @Test
    public void serverMessageScreenRunsItsActionOrReturnsItsCode() throws Exception {
        BaseActivity host = Robolectric.setupActivity(BaseActivity.class);
        ActionDispatcher.dispatch(host, page("notice"), null);
        Intent message = nextStarted(shadowOf(host));
        assertEquals(AlertDialogActivity.class.getName(), message.getComponent().getClassName());
        // Building the message screen from the started intent runs its lifecycle, which shows the
        // alert that getLatestAlertDialog then returns.
        AlertDialogActivity screen = Robolectric.buildActivity(AlertDialogActivity.class, message).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The message is the server's reason, a newline, then the follow-up text; refusal() checks
        // only the part before the newline.
        assertEquals("The shop is closed today.\nOpen the home page instead", shadowOf(dialog).getMessage().toString());
        // no return code: the button runs the action the server sent
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent opened = nextStarted(shadowOf(screen));
        assertEquals(BaseActivity.class.getName(), opened.getComponent().getClassName());

        // The help page's Members entry is refused with a return code instead of a follow-up
        // action.
        AlertDialogActivity coded = refusal(help(), "Members", "Members only: please sign in first.");
        // return code 8 opens the running home screen to reload
        Intent home = nextStarted(shadowOf(coded));
        assertEquals(main.class.getName(), home.getComponent().getClassName());
        // The false default makes this check fail if the RELOAD extra is missing.
        assertTrue(home.getBooleanExtra("RELOAD", false));
        new ModulePageTest().close();
    }

    static BaseActivity help() throws Exception {
        return ModulePageTest.open(Robolectric.setupActivity(BaseActivity.class), page("help"));
    }

    /** Opens the page's entry, which the server refuses: the message screen shows the server's reason; its button is pressed. */
    static AlertDialogActivity refusal(BaseActivity page, String entry, String reason) throws Exception {
        // WebAppTest.click returns the intent the tapped entry started, and the message screen is
        // built straight from it.
        AlertDialogActivity screen = Robolectric.buildActivity(AlertDialogActivity.class, WebAppTest.click(page, entry)).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Only the reason and its newline are checked, because the text after them depends on the
        // follow-up.
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith(reason + "\n"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return screen;
    }

    @Test
    public void refusedPagesShowTheServersReasonAndTheButtonOpensTheAction() throws Exception {
        BaseActivity help = help();
        BaseActivity reading = ModulePageTest.show(WebAppTest.click(help, "Reading"));
        AlertDialogActivity article = refusal(reading, "Members' article", "This article is for members only.");
        // its action opens the members' page, which the server refuses in turn
        assertEquals("Members only: please sign in first.", nextStarted(shadowOf(article)).getStringExtra("Status"));
        BaseActivity community = ModulePageTest.show(WebAppTest.click(help, "Community"));
        AlertDialogActivity post = refusal(community, "A removed post", "This post was removed by its author.");
        // The follow-up's ActionItem title shows where the button leads: to the author's page for
        // a removed post, and to the Community page for a private one.
        assertEquals("Lin Mei", ((ActionItem) nextStarted(shadowOf(post)).getSerializableExtra("ActionItem")).title);
        AlertDialogActivity person = refusal(community, "A private page", "This page is private.");
        assertEquals("Community", ((ActionItem) nextStarted(shadowOf(person)).getSerializableExtra("ActionItem")).title);
        new ModulePageTest().close();
    }

    @Test
    public void messageScreenReturnsCodeOrClosesOnBack() throws Exception {
        ActionItem action = page("home");
        // With a ReturnCode extra the button finishes the screen with that code, even though an
        // ActionItem is attached as well.
        Intent intent = new Intent().putExtra("ReturnCode", 2).putExtra("ActionItem", action);
        AlertDialogActivity coded = Robolectric.buildActivity(AlertDialogActivity.class, intent).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The screen finishes after the click returns, so the test polls instead of checking at
        // once.
        waitFor(coded::isFinishing);
        assertEquals(2, shadowOf(coded).getResultCode());

        AlertDialogActivity plain = Robolectric.buildActivity(AlertDialogActivity.class,
                new Intent().putExtra("ActionItem", action)).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Without a return code, back on the dialog finishes the screen and starts nothing.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(plain.isFinishing());
        assertTrue(shadowOf(plain).getNextStartedActivity() == null);
    }

    @Test
    public void refusedActionWithoutFollowUpShowsPlainMessage() throws Exception {
        BaseActivity host = Robolectric.setupActivity(BaseActivity.class);
        // The server has no page "missing" and sends no follow-up, so only a plain dialog with its
        // text appears.
        ActionDispatcher.dispatch(host, page("missing"), null);
        // The dialog appears only after the server answers, so the test waits until one exists and
        // is showing.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No such page: missing", shadowOf(dialog).getMessage().toString());
    }
}
