/*
 * Drives an item's detail gallery and the full-screen album it opens, under Robolectric against
 * the replacement server started once for the class. A tap on a gallery picture must start
 * AlbumActivity, and the album's index label, page count and swipe container must follow the
 * gallery selection.
 */
package cn.zhui.client2718895;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.zhui.client2718895.view.WeShopDetailPageView;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    @After
    public void close() {
        // Delegates the teardown after each test to ModulePageTest's close, so these tests share
        // its cleanup.
        new ModulePageTest().close();
    }

    @Test
    public void itemPicturesOpenFullScreenWithTheirPlaceAndPageOn() throws Exception {
        WeShopDetailPageView item = ItemDetailTest.open("", "101");
        // The view argument is null because only the position matters here; the expected label 1/3
        // fixes which picture position 1 opens on.
        WeShopDetailPageView.getGallery(item).performItemClick(null, 1, 1);
        Intent intent = shadowOf(WeShopDetailPageView.getActivity(item)).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), intent.getComponent().getClassName());
        // The album is built from the captured intent, so it gets the same extras the detail page
        // sent.
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
        assertEquals("1/3", AlbumActivity.getIndexView(album).getText().toString());
        assertEquals(3, AlbumActivity.getGallery(album).getAdapter().getCount());
        // The label is the selection plus one over the count: selection 2 of 3 pictures reads 3/3.
        AlbumActivity.getGallery(album).setSelection(2);
        // The label updates from a posted callback, so the main looper must run before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/3", AlbumActivity.getIndexView(album).getText().toString());
        // past the first picture a swipe pages the gallery instead of closing the screen
        assertTrue(!album.container.enabled);
        AlbumActivity.getGallery(album).setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1/3", AlbumActivity.getIndexView(album).getText().toString());
        assertTrue(album.container.enabled);
        // an empty path gets a page without a picture
        intent.putExtra("piclist", new String[] { "tea.png", "" });
        AlbumActivity two = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
        AlbumActivity.getGallery(two).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2/2", AlbumActivity.getIndexView(two).getText().toString());
    }
}
