/*
 * Inflates the gallery panel with its hint container hidden and registers the panel in the page
 * layout's two shared flag lists: a touching flag that starts false and a first-page flag that
 * starts true. pageIndex is the panel's slot in both lists, and the touch listener, the select
 * listener and GalleryAutoScrollTask all write to that slot.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.component.ModulePageLayout;
import cn.zhui.client2718895.component.MyGallery;

public final class GalleryPanel extends LinearLayout {
    final ModulePageLayout layout;
    public MyGallery gallery;
    /**
     * Direction for GalleryAutoScrollTask: true steps toward position 0, false steps toward the
     * end.
     */
    boolean scrollingForward = true;
    int pageIndex;
    private RelativeLayout hintContainer;
    
    public GalleryPanel(ModulePageLayout layout, Context context) {
        super(context);
        this.layout = layout;
        inflate(context, R.layout.panel_gallery, this);
        this.gallery = (MyGallery)findViewById(R.id.panel_gallery_gallery);
        this.hintContainer = (RelativeLayout)findViewById(R.id.panel_gallery_hint_container);
        this.hintContainer.setVisibility(View.GONE);
        this.gallery.setSpacing(-1);
        ModulePageLayout.getTouchingFlags(layout).add(Boolean.valueOf(false));
        ModulePageLayout.getFirstPageFlags(layout).add(Boolean.valueOf(true));
        // This is read after both adds, so the index is the newest slot; it points at the same
        // entry in both lists only while every registration adds to both.
        this.pageIndex = ModulePageLayout.getTouchingFlags(layout).size() - 1;
        this.gallery.setOnTouchListener(new GalleryTouchListener(this, layout));
        this.gallery.setOnItemSelectedListener(new GallerySelectListener(this, layout));
    }
}
