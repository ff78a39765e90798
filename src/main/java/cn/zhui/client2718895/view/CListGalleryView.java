/*
 * Shows a paged query result as a horizontal gallery of thumbnails above a vertical list of
 * folders that fills the space below it. Each page arrives in the inherited show step, which
 * updates the folder list and gathers the page's grid items into one list. Static accessors expose
 * the widgets, the items and the thumbnail size in pixels.
 */
package cn.zhui.client2718895.view;

import android.content.Context;
import android.widget.Gallery;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.DensityUtil;
import unnamed.GalleryAdapter;
import unnamed.GridItem;
import unnamed.ListAdapter;
import unnamed.QueryResult;

/**
 * A row of thumbnails over a list of folders: a thumbnail loads the list again with its parameter,
 * a folder switches the list.
 */
public class CListGalleryView extends PagedListView {
    private final Gallery gallery;
    private final ListView folders;
    /**
     * Grid items of every page shown so far. They are cleared when page 1 arrives, so a reload
     * replaces the items while later pages extend them.
     */
    private final ArrayList<GridItem> items = new ArrayList<GridItem>();

    public CListGalleryView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        gallery = new Gallery(context);
        addView(gallery, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        folders = new ListView(context);
        addView(folders, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    @Override
    void show(QueryResult page) {
        // The folder adapter is built once over the inherited labels list, and later pages only
        // notify it, so that same list object must stay in place.
        if (folders.getAdapter() == null) folders.setAdapter(new ListAdapter(this, labels));
        else ((ListAdapter) folders.getAdapter()).notifyDataSetChanged();
        if (this.page == 1) items.clear();
        items.addAll(page.gridItems);
        // A fresh gallery adapter is set for every page, so the gallery rebuilds its views over
        // the grown item list.
        gallery.setAdapter(new GalleryAdapter(this, activity));
    }

    public static Gallery getGallery(CListGalleryView view) {
        return view.gallery;
    }

    public static ListView getFolders(CListGalleryView view) {
        return view.folders;
    }

    public static ArrayList<GridItem> getItems(CListGalleryView view) {
        return view.items;
    }

    public static int getThumbWidth(CListGalleryView view) {
        // A width of 96 dp against a height of 72 dp gives each thumbnail a 4:3 shape on any
        // screen density.
        return DensityUtil.dpToPx(view.getContext(), 96);
    }

    public static int getThumbHeight(CListGalleryView view) {
        return DensityUtil.dpToPx(view.getContext(), 72);
    }

    /** The page to load next: a thumbnail's reload starts again at the first. */

}
