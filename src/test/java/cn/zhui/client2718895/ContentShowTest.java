/*
 * Robolectric tests for the article reader (ContentShowView) and the in-app browser
 * (InnerWebView), each opened from an entry of the seeded reading page. Entry 0 is a two-page
 * article, entry 1 is an article in a window without a toolbar, entry 2 is refused by the server,
 * and entry 3 opens the browser. Robolectric's WebView neither renders nor navigates. So the tests
 * read the HTML last passed to loadDataWithBaseURL, or the last loaded address, and call the
 * WebViewClient and WebChromeClient callbacks themselves. A touch helper sends synthetic finger
 * events through the window, and a static field carries the finger's offset from one event to the
 * next.
 */
package cn.zhui.client2718895;

import static cn.zhui.client2718895.ActionDispatchTest.nextStarted;
import static cn.zhui.client2718895.ActionDispatchTest.page;
import static cn.zhui.client2718895.AppTestSupport.waitFor;
import static cn.zhui.client2718895.ModulePageTest.first;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.AdapterView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import cn.zhui.client2718895.component.AlertDialogActivity;
import cn.zhui.client2718895.view.ContentShowView;
import cn.zhui.client2718895.view.InnerWebView;
import unnamed.ActionItem;
import unnamed.InnerItem;
import unnamed.ListPanel;

@RunWith(RobolectricTestRunner.class)
public class ContentShowTest {
    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    @After
    public void close() {
        new ModulePageTest().close();
    }

    /** The screen that entry n of the seeded reading page opens. */
    static BaseActivity fromReading(int entry) throws Exception {
        // Each call opens a fresh reading page in a new host.
        BaseActivity reading = ModulePageTest.open(Robolectric.setupActivity(BaseActivity.class), page("reading"));
        AdapterView<?> list = first(reading.container, ListPanel.class).list;
        // The entry's position also serves as its id.
        list.performItemClick(null, entry, entry);
        // Builds the screen from the intent the reading page recorded as started.
        return ModulePageTest.show(nextStarted(shadowOf(reading)));
    }

    static String shown(ContentShowView view) {
        // The shadow keeps only the last loadDataWithBaseURL call, and it is null before the
        // first, so callers wait for a load before calling this.
        return shadowOf(view.webView).getLastLoadDataWithBaseURL().data;
    }

    /** The walk, with both its pages shown. */
    static ContentShowView walk() throws Exception {
        ContentShowView view = first(fromReading(0).container, ContentShowView.class);
        // Along the pier is on the article's second page, so its presence means both pages have
        // been appended.
        waitFor(() -> shadowOf(view.webView).getLastLoadDataWithBaseURL() != null && shown(view).contains("Along the pier"));
        return view;
    }

    static int reads(ContentShowView view) {
        String html = shown(view);
        // Adding 5 skips Read and its space, so for Read 42 times. the number starts at 4 and ends
        // at the next space, giving 42.
        int at = html.indexOf("Read ") + 5;
        return Integer.parseInt(html.substring(at, html.indexOf(' ', at)));
    }

    // the finger's place in the window less the y given with its events
    static float finger;

    /**
     * A finger on the view's place, through the window: it goes down at the view, then moves by y as given. A view
     * with no size here (a web view measures none under Robolectric) takes it directly.
     */
    static void touch(View view, int action, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Set only on the down event, so later events move the finger by their change in y. For
        // example, with the view at window y 300 and a down at y 500, finger is -195 and the down
        // lands at 305, 5 px inside the view; a move to y 400 then lands at 205, 100 px higher.
        if (action == MotionEvent.ACTION_DOWN) finger = at[1] + 5 - y;
        long now = SystemClock.uptimeMillis();
        // x is kept 5 px inside the view's left edge, so each event of one gesture lands on the
        // same column.
        MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + 5, y + finger, 0);
        (view.getWidth() == 0 ? view : view.getRootView()).dispatchTouchEvent(event);
    }

    /** What a page's file input asks for. */
    static WebChromeClient.FileChooserParams accepting(String type) {
        // Only the mode and the accept types matter to the code under test, so the other answers
        // are empty.
        return new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[] {type}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        };
    }

    @Test
    public void articleLoadsPageByPageWithImagesHeldBackUntilItRendered() throws Exception {
        ContentShowView view = walk();
        String html = shown(view);
        // The title page comes before the second page in the one HTML string.
        assertTrue(html.indexOf("The harbour walk") < html.indexOf("Along the pier"));
        assertTrue(html.matches("(?s).*Read \\d+ times\\..*"));
        // Images are capped at the view's screen width in pixels.
        assertTrue(html.contains("<img style=\"max-width:" + view.screenwidth + "px\""));
        assertEquals("The harbour walk", view.context.titleBar.infoText.getText().toString());
        // Network images stay blocked while the page loads.
        assertTrue(view.webView.getSettings().getBlockNetworkImage());
        // The shadow never finishes a load, so the finish callback is called by hand, and that is
        // what unblocks the images.
        shadowOf(view.webView).getWebViewClient().onPageFinished(view.webView, "");
        assertFalse(view.webView.getSettings().getBlockNetworkImage());
        // The article counts as one history entry, not one for each page.
        assertEquals(1, view.historyback.size());
    }

    @Test
    public void optionsMenuChangesTextSizeImagesNightModeAndLayout() throws Exception {
        ContentShowView view = walk();
        RoboMenu menu = new RoboMenu(view.context);
        // The menu items by index are 0 text size, 1 images, 2 night mode and 3 layout, and each
        // title flips after its toggle.
        assertTrue(view.context.onCreateOptionsMenu(menu));
        assertEquals("Hide images", menu.getItem(1).getTitle().toString());
        ((RoboMenuItem) menu.getItem(1)).click();
        // Each toggle refetches both pages, so the wait also needs the second page.
        waitFor(() -> shown(view).contains("img{display:none}") && shown(view).contains("Along the pier"));
        assertEquals("Show images", menu.getItem(1).getTitle().toString());
        ((RoboMenuItem) menu.getItem(2)).click();
        waitFor(() -> shown(view).contains("background:#111") && shown(view).contains("Along the pier"));
        assertEquals("Day mode", menu.getItem(2).getTitle().toString());
        ((RoboMenuItem) menu.getItem(3)).click();
        // The other layout drops the max-width style, leaving bare img src tags.
        waitFor(() -> shown(view).contains("<img src=") && shown(view).contains("Along the pier"));
        ((RoboMenuItem) menu.getItem(0)).click();
        AlertDialog sizes = ShadowAlertDialog.getLatestAlertDialog();
        assertArrayEquals(new CharSequence[] {"Small", "Normal", "Big"}, shadowOf(sizes).getItems());
        // Item 2, Big, maps to 22 px, and it is applied without a refetch, so no wait is needed.
        shadowOf(sizes).clickOnItem(2);
        assertTrue(shown(view).contains("font-size:22px"));
    }

    @Test
    public void floatingButtonsDragTogetherAndActAndTouchesSwapThemWithTheToolbar() throws Exception {
        ContentShowView view = walk();
        int top = view.goback.getTop();
        touch(view.goback, MotionEvent.ACTION_DOWN, 500);
        touch(view.goback, MotionEvent.ACTION_MOVE, 400);
        touch(view.goback, MotionEvent.ACTION_UP, 400);
        // Dragging up by 100 moves Back and Menu together.
        assertEquals(top - 100, view.goback.getTop());
        assertEquals(top - 100, view.menu.getTop());
        // A drag does not count as a tap, so Back does not close the screen.
        assertFalse(view.context.isFinishing());
        touch(view.menu, MotionEvent.ACTION_DOWN, 400);
        touch(view.menu, MotionEvent.ACTION_UP, 400);
        // Tapping Menu swaps the floating buttons for the toolbar.
        assertEquals(View.VISIBLE, view.toolbar.getVisibility());
        assertEquals(View.GONE, view.goback.getVisibility());
        // The web view has no size here, so the touch goes straight to it, and it hides the
        // toolbar again.
        touch(view.webView, MotionEvent.ACTION_DOWN, 10);
        assertEquals(View.GONE, view.toolbar.getVisibility());
        assertEquals(View.VISIBLE, view.menu.getVisibility());
        // with nothing to go back to, back closes the screen
        touch(view.goback, MotionEvent.ACTION_DOWN, 400);
        touch(view.goback, MotionEvent.ACTION_UP, 400);
        assertTrue(view.context.isFinishing());

        // a window without toolbar (kind 1) keeps its floating buttons
        ContentShowView bare = first(fromReading(1).container, ContentShowView.class);
        waitFor(() -> shadowOf(bare.webView).getLastLoadDataWithBaseURL() != null);
        touch(bare.menu, MotionEvent.ACTION_DOWN, 400);
        touch(bare.menu, MotionEvent.ACTION_UP, 400);
        // Without a toolbar, tapping Menu leaves the floating buttons showing.
        assertEquals(View.GONE, bare.toolbar.getVisibility());
        assertEquals(View.VISIBLE, bare.goback.getVisibility());
    }

    @Test
    public void toolbarGoesBackForwardAndRefreshes() throws Exception {
        ContentShowView view = walk();
        WebViewClient client = shadowOf(view.webView).getWebViewClient();
        String guide = view.context.getString(R.string.server_url) + "/content/Web.aspx?Page=guide";
        // A same-server Web.aspx address is not overridden, so the web view loads it itself.
        assertFalse(client.shouldOverrideUrlLoading(view.webView, guide));
        // The history update is simulated, and it adds the guide to historyback.
        client.doUpdateVisitedHistory(view.webView, guide, false);
        assertEquals(2, view.historyback.size());
        // Back reloads the article's HTML and moves the guide to historyforward.
        view.backButton.performClick();
        assertEquals(1, view.historyforward.size());
        assertTrue(shown(view).contains("The harbour walk"));
        // The forward icon switches to its enabled drawable once something waits in
        // historyforward.
        assertEquals(R.drawable.forward, shadowOf(view.forward.getDrawable()).getCreatedFromResId());
        view.forward.performClick();
        // Forward reloads the guide by its address, not as data.
        assertEquals(guide, shadowOf(view.webView).getLastLoadedUrl());
        view.refreshButton.performClick();
        // On an address page, refresh is a plain reload of the web view.
        assertEquals(1, shadowOf(view.webView).getReloadInvocations());
        view.backButton.performClick();
        // The expected text is taken before the refresh, since each fetch of the article counts
        // one more read.
        String again = "Read " + (reads(view) + 1) + " times.";
        view.refreshButton.performClick();
        waitFor(() -> shown(view).contains(again) && shown(view).contains("Along the pier"));
        view.backButton.performClick();
        // Back from the only remaining entry closes the screen.
        assertTrue(view.context.isFinishing());
    }

    @Test
    public void linksJumpRunThePageActionsOpenGroupsAndLoadOtherAddresses() throws Exception {
        ContentShowView view = walk();
        WebViewClient client = shadowOf(view.webView).getWebViewClient();
        // action:0 runs the page's first action, here an image viewer with source 2001.
        assertTrue(client.shouldOverrideUrlLoading(view.webView, "action:0"));
        Intent viewer = shadowOf(view.context).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("2001", viewer.getStringExtra("SourceID"));

        // actiongroup:7 opens the Special offers group with its two actions.
        assertTrue(client.shouldOverrideUrlLoading(view.webView, "actiongroup:7"));
        Intent group = nextStarted(shadowOf(view.context));
        assertEquals("Special offers", ((ActionItem) group.getSerializableExtra("ActionItem")).title);
        assertEquals(2, ((InnerItem) group.getSerializableExtra("InnerItem")).getActions().size());

        String server = view.context.getString(R.string.server_url);
        // A Jump.aspx link with Url and NavID loads another article in place and takes its NavID
        // and title.
        assertTrue(client.shouldOverrideUrlLoading(view.webView, server + "/content/Jump.aspx?Url=a2&NavID=pier"));
        waitFor(() -> shown(view).contains("The old lighthouse"));
        assertEquals("pier", view.NavID);
        assertEquals("The old lighthouse", view.context.titleBar.infoText.getText().toString());
        // back() returns to the walk's HTML.
        view.back();
        waitFor(() -> shown(view).contains("Along the pier"));
        // Other sites are not overridden and load in the web view.
        assertFalse(client.shouldOverrideUrlLoading(view.webView, "https://example.org/"));
    }

    @Test
    public void refusedLoadShowsTheServersActionsAndRetries() throws Exception {
        BaseActivity reading = ModulePageTest.open(Robolectric.setupActivity(BaseActivity.class), page("reading"));
        first(reading.container, ListPanel.class).list.performItemClick(null, 2, 2);
        // refused at once: the server's message and actions
        assertEquals(AlertDialogActivity.class.getName(), nextStarted(shadowOf(reading)).getComponent().getClassName());

        ContentShowView view = first(fromReading(1).container, ContentShowView.class);
        waitFor(() -> shadowOf(view.webView).getLastLoadDataWithBaseURL() != null);
        String members = view.context.getString(R.string.server_url) + "/content/Jump.aspx?Url=members";
        assertTrue(shadowOf(view.webView).getWebViewClient().shouldOverrideUrlLoading(view.webView, members));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("This article is for members only.", shadowOf(refused).getTitle().toString());
        // The dialog lists the server's action followed by Retry.
        assertArrayEquals(new CharSequence[] {"Members", "Retry"}, shadowOf(refused).getItems());
        // Retry asks the server again, and since it refuses again, a new dialog with the same
        // items appears.
        shadowOf(refused).clickOnItem(1);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != refused);
        assertArrayEquals(new CharSequence[] {"Members", "Retry"}, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems());
    }

    @Test
    public void failedFetchOffersRetryOrClose() throws Exception {
        ContentShowView view = walk();
        // the server fails on a page number it can't read
        view.actionItem.actionParam = "&Page=none";
        view.refreshButton.performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(view.context.getString(R.string.load_failed), shadowOf(failed).getTitle().toString());
        // The positive button retries, which fails again and shows a new dialog.
        failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != failed);
        // The negative button closes the reader, and idling the main looper runs the pending work
        // before the check.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.context.isFinishing());
    }

    @Test
    public void downloadAsksFirstAndAFileInputGetsTheChosenPicture() throws Exception {
        ContentShowView view = walk();
        String file = view.context.getString(R.string.server_url) + "/content/Web.aspx?Page=guide&Download=1";
        DownloadListener download = ReflectionHelpers.getField(shadowOf(view.webView), "downloadListener");
        download.onDownloadStart(file, "", "attachment", "application/octet-stream", 10);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Download", shadowOf(ask).getTitle().toString());
        // Nothing is started until the download is confirmed.
        assertNull(shadowOf(view.context).getNextStartedActivity());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming starts an intent whose data is the file's address.
        assertEquals(file, shadowOf(view.context).getNextStartedActivity().getDataString());

        Uri[][] chosen = new Uri[1][];
        WebChromeClient chrome = shadowOf(view.webView).getWebChromeClient();
        // The page's file input asks for pictures only.
        chrome.onShowFileChooser(view.webView, uris -> chosen[0] = uris, accepting("image/*"));
        Intent chooser = shadowOf(view.context).peekNextStartedActivityForResult().intent;
        // The chooser wraps an inner intent whose type comes from the accept types.
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        Uri picture = Uri.parse("content://pictures/7");
        shadowOf(view.context).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picture));
        // The chosen picture goes to the page's callback, and the waiting callback is then
        // cleared.
        assertArrayEquals(new Uri[] {picture}, chosen[0]);
        assertNull(view.mUploadMessage);
    }

    static InnerWebView guide() throws Exception {
        return first(fromReading(3).container, InnerWebView.class);
    }

    @Test
    public void browserLoadsTheAddressAndTakesThePageTitle() throws Exception {
        InnerWebView view = guide();
        String guide = view.context.getString(R.string.server_url) + "/content/Web.aspx?Page=guide";
        // The browser loads the guide by its address, not as HTML data.
        assertEquals(guide, shadowOf(view.webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(view.webView).getWebViewClient();
        client.doUpdateVisitedHistory(view.webView, guide, false);
        client.onPageFinished(view.webView, guide);
        shadowOf(Looper.getMainLooper()).idle();
        // After the finish callback and an idle looper, the title bar shows the page's own title.
        assertEquals(view.webView.getTitle(), view.context.titleBar.infoText.getText().toString());
        assertEquals(1, view.historyback.size());
        // failed loads are told; the page's action links don't load as addresses
        client.onReceivedError(view.webView, -2, "net::ERR_FAILED", guide);
        shadowOf(Looper.getMainLooper()).idle();
        // A failed load is reported in a toast built from the error's description.
        assertEquals("Error: net::ERR_FAILED", ShadowToast.getTextOfLatestToast());
        // Action links are handled by the app, not loaded as addresses.
        assertTrue(client.shouldOverrideUrlLoading(view.webView, "action:0"));
        assertFalse(client.shouldOverrideUrlLoading(view.webView, "https://example.org/"));
    }

    @Test
    public void toolbarAndFloatingButtonsWork() throws Exception {
        InnerWebView view = guide();
        ShadowWebView web = shadowOf(view.webView);
        // Two pushed entries give the web view a history to go back through.
        web.pushEntryToHistory("https://example.org/1");
        web.pushEntryToHistory("https://example.org/2");
        touch(view.menu, MotionEvent.ACTION_DOWN, 400);
        touch(view.menu, MotionEvent.ACTION_UP, 400);
        assertEquals(View.VISIBLE, view.toolbar.getVisibility());
        assertEquals(View.GONE, view.menu.getVisibility());
        view.backButton.performClick();
        // The toolbar buttons call the web view's own goBack, goForward and reload, which the
        // invocation counts show.
        assertEquals(1, web.getGoBackInvocations());
        assertEquals(R.drawable.toolbar_forward_3, shadowOf(view.forward.getDrawable()).getCreatedFromResId());
        view.forward.performClick();
        assertEquals(1, web.getGoForwardInvocations());
        view.refreshButton.performClick();
        assertEquals(1, web.getReloadInvocations());
        touch(view.webView, MotionEvent.ACTION_DOWN, 10);
        assertEquals(View.GONE, view.toolbar.getVisibility());
        assertEquals(View.VISIBLE, view.goback.getVisibility());

        int top = view.menu.getTop();
        touch(view.menu, MotionEvent.ACTION_DOWN, 500);
        touch(view.menu, MotionEvent.ACTION_MOVE, 450);
        touch(view.menu, MotionEvent.ACTION_UP, 450);
        // Dragging Menu up by 50 also moves Back, and the drag does not open the toolbar.
        assertEquals(top - 50, view.goback.getTop());
        assertEquals(View.GONE, view.toolbar.getVisibility());
        // back steps through the pages, then closes the browser
        while (view.webView.canGoBack()) {
            touch(view.goback, MotionEvent.ACTION_DOWN, 450);
            touch(view.goback, MotionEvent.ACTION_UP, 450);
        }
        assertFalse(view.context.isFinishing());
        touch(view.goback, MotionEvent.ACTION_DOWN, 450);
        touch(view.goback, MotionEvent.ACTION_UP, 450);
        assertTrue(view.context.isFinishing());
    }

    @Test
    public void downloadAsksFirstAndAnyFileInputWaitsForItsChoice() throws Exception {
        InnerWebView view = guide();
        DownloadListener download = ReflectionHelpers.getField(shadowOf(view.webView), "downloadListener");
        download.onDownloadStart("https://example.org/a.zip", "", "", "application/zip", 10);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Download this file?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button dismisses the question, and nothing is started.
        assertFalse(ask.isShowing());
        assertNull(shadowOf(view.context).getNextStartedActivity());

        // The slot starts non-null so that a null afterwards shows the callback was called with
        // null.
        Uri[][] chosen = {{Uri.EMPTY}};
        WebChromeClient chrome = shadowOf(view.webView).getWebChromeClient();
        chrome.onShowFileChooser(view.webView, uris -> chosen[0] = uris, accepting(""));
        // a second request while one waits is not taken
        chrome.onShowFileChooser(view.webView, uris -> chosen[0] = new Uri[0], accepting(""));
        Intent chooser = shadowOf(view.context).getNextStartedActivityForResult().intent;
        assertEquals("*/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        shadowOf(view.context).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        // Cancelling hands null to the waiting callback and clears it.
        assertNull(chosen[0]);
        assertNull(view.mUploadMessage);
    }
}
