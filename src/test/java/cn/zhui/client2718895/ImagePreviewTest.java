/*
 * Robolectric tests for the picture preview screen, run against a local test server started once
 * for the class. A preview is opened either by tapping an action list item's icon or by an intent
 * whose SourceID is a full image URL. Each preview is identified by the top-left colour of its
 * downloaded bitmap. Tapping the preview hands its SourceID on to the full viewer and finishes the
 * preview.
 */
package cn.zhui.client2718895;

import static cn.zhui.client2718895.ActionDispatchTest.nextStarted;
import static cn.zhui.client2718895.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.zhui.client2718895.view.ActionView;
import unnamed.ActionItemView;

@RunWith(RobolectricTestRunner.class)
public class ImagePreviewTest {
    @BeforeClass
    public static void server() throws Exception {
        // Every test here fetches pictures over HTTP, so the server has to be up before the first
        // test runs.
        AppTestSupport.startServer();
    }

    /** The colour at the top left of the preview's picture, once it has arrived. */
    static int preview(ImageViewDialogActivity preview) throws InterruptedException {
        // Takes the first ImageView under the preview's decor view, which is assumed to be the
        // picture.
        ImageView image = ModulePageTest.first(preview.getWindow().getDecorView(), ImageView.class);
        // the placeholder shows until then
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable
                && shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.default_image);
        // The mask drops the alpha byte, so an opaque pixel 0xFF4C8C3C compares as 0x4C8C3C.
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0) & 0xFFFFFF;
    }

    static ImageViewDialogActivity open(Intent intent) {
        // setup() takes the activity through create, start and resume, so its views exist and the
        // load has begun.
        return Robolectric.buildActivity(ImageViewDialogActivity.class, intent).setup().get();
    }

    @Test
    public void pictureTapOpensThePreviewWhoseTapOpensTheFullViewer() throws Exception {
        ActionView list = ActionViewTest.open(3);
        // Taps the icon of the first row of the list that ActionViewTest.open(3) builds; the tap
        // starts the preview through its host activity.
        ActionViewTest.at(list, ActionItemView.class, 0).icon.performClick();
        // The preview is not started automatically, so the test builds it from the intent that the
        // tap queued.
        ImageViewDialogActivity preview = open(nextStarted(shadowOf(ActionView.getActivity(list))));
        // the seeded picture tea.png, by its id on the server
        assertEquals(0x4C8C3C, preview(preview));
        ModulePageTest.first(preview.getWindow().getDecorView(), ImageView.class).performClick();
        Intent full = shadowOf(preview).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), full.getComponent().getClassName());
        // The viewer gets the picture's id unchanged, not a resolved URL.
        assertEquals("tea.png", full.getStringExtra("SourceID"));
        assertTrue(preview.isFinishing());

        // a picture's URL is shown as it is
        String url = preview.getString(R.string.server_url) + "/utility/Image.aspx?src=red.png";
        // A full URL is passed through as the source and loads the same way an id does.
        assertEquals(0xE53935, preview(open(new Intent().putExtra("SourceID", url))));
    }
}
