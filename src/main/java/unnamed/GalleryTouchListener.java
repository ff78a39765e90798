/*
 * Records in the page layout's touching list whether a finger is on this panel's gallery: down and
 * move set the slot, up clears it, and other actions such as cancel leave it until the auto-scroll
 * task resets it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2718895.component.ModulePageLayout;

final class GalleryTouchListener implements View.OnTouchListener {
    private GalleryPanel panel;
    
    GalleryTouchListener(GalleryPanel panel, ModulePageLayout layout) {
        this.panel = panel;
    }
    
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            ModulePageLayout.getTouchingFlags(this.panel.layout).set(this.panel.pageIndex, true);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            ModulePageLayout.getTouchingFlags(this.panel.layout).set(this.panel.pageIndex, false);
        }
        // Returning false leaves the event unconsumed, so the gallery still scrolls and selects as
        // usual.
        return false;
    }
}
