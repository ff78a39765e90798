/*
 * Keeps this panel's slot in the page layout's first-page list true exactly while the gallery's
 * selected position is 0, and false for any other position, so other code can tell whether the
 * gallery sits on its first item.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client2718895.component.ModulePageLayout;

final class GallerySelectListener implements AdapterView.OnItemSelectedListener {
    private GalleryPanel panel;
    
    GallerySelectListener(GalleryPanel panel, ModulePageLayout layout) {
        this.panel = panel;
    }
    
    public final void onItemSelected(AdapterView<?> a, View v, int pos, long id) {
        if (pos == 0) {
            ModulePageLayout.getFirstPageFlags(this.panel.layout).set(this.panel.pageIndex, true);
        } else {
            ModulePageLayout.getFirstPageFlags(this.panel.layout).set(this.panel.pageIndex, false);
        }
    }
    
    public final void onNothingSelected(AdapterView<?> a) {
    }
}
