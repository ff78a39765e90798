/*
 * Inflates the gallery layout with its hint hidden and its point page indicator shown. It takes a
 * slot in the page layout's touching and first-page lists, starting false and true, and the slot's
 * index becomes pageIndex. Only the touch listener is attached here. selectPage is how
 * PointPageSelectListener moves the indicator, and PointGalleryAutoScrollTask reads and flips
 * autoScrolling.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.component.ModulePageLayout;
import cn.zhui.client2718895.component.MyGallery;
import cn.zhui.client2718895.component.PointPageView;

public final class PointGalleryPanel extends LinearLayout {
    /**
     * True makes the auto-scroll task step toward position 0.
     */
    boolean autoScrolling = true;
    public MyGallery gallery;
    private RelativeLayout hintContainer;
    public PointPageView pageIndicator;
    final ModulePageLayout layout;
    int pageIndex;
    
    public PointGalleryPanel(ModulePageLayout layout, Context context) {
        super(context);
        this.layout = layout;
        inflate(context, R.layout.panel_gallery, this);
        this.gallery = (MyGallery)findViewById(R.id.panel_gallery_gallery);
        this.hintContainer = (RelativeLayout)findViewById(R.id.panel_gallery_hint_container);
        this.pageIndicator = (PointPageView)findViewById(R.id.panel_gallery_page_indicator);
        this.pageIndicator.setVisibility(View.VISIBLE);
        this.hintContainer.setVisibility(View.GONE);
        this.gallery.setSpacing(-1);
        ModulePageLayout.getTouchingFlags(layout).add(Boolean.valueOf(false));
        ModulePageLayout.getFirstPageFlags(layout).add(Boolean.valueOf(true));
        // This is read after both adds, so the index is the newest slot in each list.
        this.pageIndex = ModulePageLayout.getTouchingFlags(layout).size() - 1;
        this.gallery.setOnTouchListener(new PointGalleryTouchListener(this, layout));
    }
    
    public final void selectPage(int position) {
        this.pageIndicator.setPageIndex(position);
    }
}
