package cn.zhui.client2718895;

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

@RunWith(RobolectricTestRunner.class)
public class ImagePreviewTest {
    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    /** The preview of that picture, once the picture has arrived; its colour at the top left. */
    static int preview(ImageViewDialogActivity preview) throws InterruptedException {
        ImageView image = ModulePageTest.first(preview.getWindow().getDecorView(), ImageView.class);
        // the placeholder shows until then
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable
                && shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.default_image);
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0) & 0xFFFFFF;
    }

    static ImageViewDialogActivity open(String source) {
        return Robolectric.buildActivity(ImageViewDialogActivity.class,
                new Intent().putExtra("SourceID", source)).setup().get();
    }

    @Test
    public void previewShowsThePictureByIdOrUrlAndATapOpensTheFullViewer() throws Exception {
        ImageViewDialogActivity byId = open("2001");
        // the seeded picture 2001 (sky over sea)
        assertEquals(0x90C8F0, preview(byId));
        ModulePageTest.first(byId.getWindow().getDecorView(), ImageView.class).performClick();
        Intent full = shadowOf(byId).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), full.getComponent().getClassName());
        assertEquals("2001", full.getStringExtra("SourceID"));
        assertTrue(byId.isFinishing());

        String url = byId.getString(R.string.server_url) + "/utility/Image.aspx?src=red.png";
        assertEquals(0xE53935, preview(open(url)));
    }
}
