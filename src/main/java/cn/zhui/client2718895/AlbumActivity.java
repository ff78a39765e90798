/*
 * Sizes the album images from the display and fills the base frame's container with an AlbumView
 * built from this activity. The static accessors keep the picture list, gallery, index label and
 * adapter on the activity, so code outside the class can reach them.
 */
package cn.zhui.client2718895;

import android.os.Bundle;
import android.widget.Gallery;
import android.widget.TextView;

import unnamed.AlbumAdapter;
import unnamed.AlbumView;

/**
 * The pictures of the "piclist" extra full screen, one at a time, with "n/total"; the screen
 * slides back only from the first picture.
 */
public class AlbumActivity extends BaseActivity {
    public int imageWidth;
    public int imageHeight;
    private String[] picList;
    private Gallery gallery;
    private TextView indexView;
    private AlbumAdapter galleryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // screenWidth is set by BaseActivity.onCreate, so it is only valid after the super call
        // above.
        imageWidth = screenWidth;
        // Three quarters of the display height. On a 1280-pixel-high display this is 1280 * 3 / 4
        // = 960. The multiplication runs first, so integer division drops less.
        imageHeight = getResources().getDisplayMetrics().heightPixels * 3 / 4;
        container.addView(new AlbumView(this, this));
    }

    /**
     * Static accessors for the album state. Nothing here fills the fields, so each stays null
     * until a setter runs.
     */
    public static void setPicList(AlbumActivity a, String[] picList) {
        a.picList = picList;
    }

    public static String[] getPicList(AlbumActivity a) {
        return a.picList;
    }

    public static void setGallery(AlbumActivity a, Gallery gallery) {
        a.gallery = gallery;
    }

    public static Gallery getGallery(AlbumActivity a) {
        return a.gallery;
    }

    public static void setIndexView(AlbumActivity a, TextView indexView) {
        a.indexView = indexView;
    }

    public static TextView getIndexView(AlbumActivity a) {
        return a.indexView;
    }

    public static void setGalleryAdapter(AlbumActivity a, AlbumAdapter adapter) {
        a.galleryAdapter = adapter;
    }

    public static AlbumAdapter getGalleryAdapter(AlbumActivity a) {
        return a.galleryAdapter;
    }
}
