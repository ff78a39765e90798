/*
 * Checks the HTML mode activity opened from the "Web apps" help page. A web page loads under a
 * splash icon, which fades out after a while or runs its own action when tapped. Over the page
 * float a draggable menu with a handle and a back bar, and the two move together. A tap on the
 * handle collapses the menu to a button, and a touch on the page opens it again. The back bar goes
 * back in the page while it can and otherwise asks before leaving. A file input in the page is
 * answered through a chooser started for a result.
 */
package cn.zhui.client2718895;

import static cn.zhui.client2718895.ActionDispatchTest.nextStarted;
import static cn.zhui.client2718895.AppTestSupport.waitFor;
import static cn.zhui.client2718895.ModulePageTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.ActionItem;

@RunWith(RobolectricTestRunner.class)
public class HtmlModeTest {
    /**
     * The page the stub server serves for HTML mode; open waits until the web view has last loaded
     * exactly this address.
     */
    static final String HARBOUR = "http://127.0.0.1:8717/content/Web.aspx?Page=harbour";

    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    /** HTML mode opened from the "Web apps" page, once its page and splash icon have loaded. */
    static HtmlModeActivity open() throws Exception {
        Intent intent = WebAppTest.fromHelp("HTML mode");
        HtmlModeActivity activity = Robolectric.buildActivity(HtmlModeActivity.class, intent).setup().get();
        // The wait needs both the page URL and the icon's drawable, since each loads on its own.
        waitFor(() -> HARBOUR.equals(shadowOf(activity.webView).getLastLoadedUrl()) && icon(activity).getDrawable() != null);
        return activity;
    }

    /** HTML mode once its splash icon, which covers the page, has faded out. */
    static HtmlModeActivity shown(HtmlModeActivity activity) throws Exception {
        View splash = HtmlModeActivity.getSplashView(activity);
        waitFor(() -> {
            // Each poll runs the main looper's clock 100 ms on so the timed fade can advance;
            // without it the splash would never be hidden.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return splash.getVisibility() == View.GONE;
        });
        return activity;
    }

    static ImageView icon(HtmlModeActivity activity) {
        // The first ImageView found in the splash's view tree.
        return find(HtmlModeActivity.getSplashView(activity), ImageView.class, new ArrayList<ImageView>()).get(0);
    }

    /** A finger on the view's place, through the window: it goes down at the view, then moves by y as given. */
    static void touch(View view, int action, int y) {
        ContentShowTest.touch(view, action, y);
    }

    static void tap(View view) {
        // Down and up at the same offset, with no move between them, count as a tap and not a
        // drag.
        touch(view, MotionEvent.ACTION_DOWN, 200);
        touch(view, MotionEvent.ACTION_UP, 200);
    }

    @Test
    public void pageLoadsUnderTheSplashIconWhichFadesOutInTime() throws Exception {
        HtmlModeActivity activity = open();
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        // The icon is scaled to 60 percent of the screen width, for example 288 pixels on a
        // 480-pixel display. The fade then takes at least two seconds of the looper's clock.
        assertEquals(width * 60 / 100, ((BitmapDrawable) icon(activity).getDrawable()).getBitmap().getWidth());
        long start = SystemClock.uptimeMillis();
        shown(activity);
        assertTrue(SystemClock.uptimeMillis() - start >= 2000);
    }

    @Test
    public void aTapOnTheSplashIconRunsItsActionAndHidesIt() throws Exception {
        HtmlModeActivity activity = open();
        // Tapping the icon starts the activity for its action, titled "Special offers", and hides
        // the splash at once without waiting for the fade.
        icon(activity).performClick();
        assertEquals("Special offers", ((ActionItem) nextStarted(shadowOf(activity)).getSerializableExtra("ActionItem")).title);
        assertEquals(View.GONE, HtmlModeActivity.getSplashView(activity).getVisibility());
    }

    @Test
    public void floatMenuDragsWithItsHandleATapCollapsesItAndTouchingThePageOpensItAgain() throws Exception {
        HtmlModeActivity activity = shown(open());
        View handle = HtmlModeActivity.getLinkedView(activity);
        View menu = HtmlModeActivity.getFloatMenu(activity);
        int top = handle.getTop();
        touch(handle, MotionEvent.ACTION_DOWN, 200);
        // A move of 3 pixels from the down point leaves the handle where it was, while a move of
        // 50 carries both the handle and the menu down by 50.
        touch(handle, MotionEvent.ACTION_MOVE, 203);
        assertEquals(top, handle.getTop());
        touch(handle, MotionEvent.ACTION_MOVE, 250);
        touch(handle, MotionEvent.ACTION_UP, 250);
        assertEquals(top + 50, handle.getTop());
        assertEquals(top + 50, menu.getTop());
        // a drag is no tap: the menu stays open
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(View.GONE, HtmlModeActivity.getCollapsedButton(activity).getVisibility());
        // dragged past the top it stops there
        touch(handle, MotionEvent.ACTION_DOWN, 250);
        // A drag far above the top stops the handle at 0.
        touch(handle, MotionEvent.ACTION_MOVE, -1000);
        assertEquals(0, handle.getTop());
        touch(handle, MotionEvent.ACTION_UP, -1000);

        // A tap on the handle hides the menu and its background and shows the collapsed button. A
        // touch down on the page brings the menu back and hides the button.
        tap(handle);
        assertEquals(View.VISIBLE, HtmlModeActivity.getCollapsedButton(activity).getVisibility());
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals(View.GONE, HtmlModeActivity.getFloatMenuBackground(activity).getVisibility());
        touch(activity.webView, MotionEvent.ACTION_DOWN, 300);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(View.GONE, HtmlModeActivity.getCollapsedButton(activity).getVisibility());
    }

    @Test
    public void backBarGoesBackInThePageThenAsksBeforeLeavingTheApp() throws Exception {
        HtmlModeActivity activity = shown(open());
        // The bar is found as a TextView in the window whose text is the back string.
        View bar = null;
        for (TextView view : find(activity.getWindow().getDecorView(), TextView.class, new ArrayList<TextView>()))
            if (view.getText().toString().equals(activity.getString(R.string.back))) bar = view;
        // With history in the web view, a tap on the bar goes back in the page instead of asking
        // to leave.
        shadowOf(activity.webView).setCanGoBack(true);
        // a drag moves the bar and the menu handle with it, and goes nowhere
        int top = bar.getTop();
        touch(bar, MotionEvent.ACTION_DOWN, 200);
        touch(bar, MotionEvent.ACTION_MOVE, 230);
        touch(bar, MotionEvent.ACTION_UP, 230);
        assertEquals(top + 30, bar.getTop());
        assertEquals(top + 30, HtmlModeActivity.getLinkedView(activity).getTop());
        assertEquals(0, shadowOf(activity.webView).getGoBackInvocations());

        // With history, a tap calls goBack once and shows no dialog. Without history, the same tap
        // asks with exit_confirm_message, and the negative button closes the dialog and leaves the
        // activity running.
        tap(bar);
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(activity.webView).setCanGoBack(false);
        tap(bar);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.exit_confirm_message), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPagesFileInputOpensTheChooserAndGetsTheChosenFile() throws Exception {
        HtmlModeActivity activity = open();
        Uri[][] chosen = new Uri[1][];
        shadowOf(activity.webView).getWebChromeClient().onShowFileChooser(activity.webView, uris -> chosen[0] = uris,
                ContentShowTest.accepting("image/*"));
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, chooser.requestCode);
        assertEquals("image/*", ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        Uri picture = Uri.parse("content://pictures/7");
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picture));
        assertEquals(picture, chosen[0][0]);
        assertNull(HtmlModeActivity.getUploadMessage(activity));
    }
}
