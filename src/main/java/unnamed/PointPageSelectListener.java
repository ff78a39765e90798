/*
 * Mirrors the gallery selection onto the panel's page indicator, and sets the panel's first-page
 * slot true only at position 0. PointGalleryPanel does not register it, so it acts only once it is
 * set as the gallery's item-selected listener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client2718895.component.ModulePageLayout;

public final class PointPageSelectListener implements AdapterView.OnItemSelectedListener {
    private PointGalleryPanel holder;
    private ModulePageLayout layout;
    
    public PointPageSelectListener(ModulePageLayout layout, PointGalleryPanel panel) {
        this.layout = layout;
        this.holder = panel;
    }
    
    public final void onItemSelected(AdapterView<?> a, View v, int pos, long id) {
        this.holder.selectPage(pos);
        if (pos == 0) {
            ModulePageLayout.getFirstPageFlags(this.layout).set(this.holder.pageIndex, true);
        } else {
            ModulePageLayout.getFirstPageFlags(this.layout).set(this.holder.pageIndex, false);
        }
    }
    
    public final void onNothingSelected(AdapterView<?> a) {
    }
}
