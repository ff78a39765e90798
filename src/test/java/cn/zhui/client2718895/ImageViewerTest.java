/*
 * Robolectric tests for the full-size image viewer, run against a local test server. Each viewer
 * is opened the way the app opens it: an IMAGE_VIEWER action item is dispatched from a plain host
 * activity, and the intent that this queues is then used to build the viewer. The tests check the
 * URL loaded into the WebView and how its progress and errors are reported, the zoom controls and
 * close button, and the action row. That row goes home or downloads the picture to a file, with
 * the outcome reported in a toast.
 */
package cn.zhui.client2718895;

import static cn.zhui.client2718895.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;

@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest {
    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    /**
     * A numeric id becomes an Image.aspx URL sized to the screen width, while a full URL is loaded
     * unchanged.
     */
    static ImageViewerActivity open(String source) {
        BaseActivity host = Robolectric.setupActivity(BaseActivity.class);
        ActionItem item = new ActionItem();
        item.actionType = ActionDispatcher.IMAGE_VIEWER;
        item.sourceId = source;
        // No view is passed as the third argument; the dispatcher only queues an intent on the
        // host, which is read back on the next line.
        ActionDispatcher.dispatch(host, item, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get();
        // Runs the work that setup posted to the main looper, so the WebView has its first URL by
        // the time the test looks.
        shadowOf(Looper.getMainLooper()).idle();
        return viewer;
    }

    static void touch(View view, int x) {
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_DOWN is sent, at y = 5 and the given x, because a touch of any kind is
        // enough to hide the zoom controls.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
    }

    static String waitForToast(String start) throws InterruptedException {
        // The null check is needed because no toast exists until the save finishes on another
        // thread; a toast with another prefix keeps the wait going.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith(start));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void showsThePictureByIdOrUrlWithItsProgressAndLoadErrors() {
        ImageViewerActivity viewer = open("2001");
        WebView web = viewer.findViewById(R.id.image_viewer_web);
        String url = shadowOf(web).getLastLoadedUrl();
        String server = viewer.getString(R.string.server_url);
        assertEquals(server + "/utility/Image.aspx?src=2001&w="
                + viewer.getResources().getDisplayMetrics().widthPixels + "&h=0", url.substring(0, url.indexOf("&h=0") + 4));
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 50);
        ProgressBar progress = viewer.getWindow().getDecorView().findViewById(
                Resources.getSystem().getIdentifier("progress_horizontal", "id", "android"));
        // The window's progress bar runs to 10000, so a page progress of 50 percent shows as 5000.
        assertEquals(5000, progress.getProgress());
        // Error code -2 with its description; the viewer's toast prefixes the description with
        // "Error: ".
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_FAILED", url);
        assertEquals("Error: net::ERR_FAILED", ShadowToast.getTextOfLatestToast());

        ImageViewerActivity byUrl = open(server + "/utility/Image.aspx?src=offers.png");
        assertEquals(server + "/utility/Image.aspx?src=offers.png",
                shadowOf((WebView) byUrl.findViewById(R.id.image_viewer_web)).getLastLoadedUrl());
    }

    @Test
    public void zoomButtonsShowOnRequestAndHideOnTouchAndCloseEndsTheViewer() {
        ImageViewerActivity viewer = open("2001");
        View show = viewer.findViewById(R.id.image_viewer_show_zoom);
        show.performClick();
        assertEquals(View.VISIBLE, viewer.controls.getVisibility());
        touch(viewer.findViewById(R.id.image_viewer_web), 5);
        assertEquals(View.GONE, viewer.controls.getVisibility());
        show.performClick();
        View top = viewer.findViewById(R.id.image_viewer_top);
        // Touches near the right edge of the top bar, checking that the top bar also hides the
        // controls, not just the WebView.
        touch(top, top.getWidth() - 5);
        assertEquals(View.GONE, viewer.controls.getVisibility());
        viewer.findViewById(R.id.image_viewer_close).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void actionRowGoesHomeOrSavesThePicture() throws Exception {
        ImageViewerActivity viewer = open("2001");
        GridView row = viewer.findViewById(R.id.image_viewer_actions);
        View home = row.getChildAt(0);
        assertEquals("Home", ((TextView) home.findViewById(R.id.item_label)).getText().toString());
        home.performClick();
        Intent intent = shadowOf(viewer).getNextStartedActivity();
        assertEquals(main.class.getName(), intent.getComponent().getClassName());
        // The flags must match exactly, so any extra flag on the home intent fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, intent.getFlags());

        row.getChildAt(1).performClick();
        // The toast ends with the saved file's path, which is cut out after the prefix and read
        // back from disk.
        String saved = waitForToast("Picture saved: ").substring("Picture saved: ".length());
        BufferedImage picture = ImageIO.read(new File(saved));
        // the seeded picture 2001 (sky over sea), at the width that the viewer asked for
        assertEquals(viewer.getResources().getDisplayMetrics().widthPixels, picture.getWidth());
        assertEquals(0x90C8F0, picture.getRGB(0, 0) & 0xFFFFFF);
        assertEquals(0x205090, picture.getRGB(0, picture.getHeight() - 1) & 0xFFFFFF);

        ((GridView) open("9999").findViewById(R.id.image_viewer_actions)).getChildAt(1).performClick();
        // The server fails id 9999 with HTTP 500, and the failure toast carries that status.
        assertTrue(waitForToast("The picture could not be saved: ").contains("HTTP 500"));
    }
}
