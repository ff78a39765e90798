/*
 * Steps a GalleryPanel's gallery back and forth in an endless loop, sharing the panel's
 * scrollingForward flag as the direction and the panel's slot in the page layout's touching list.
 * While the flag is true it steps toward position 0, otherwise it steps forward, and it flips the
 * flag when it reaches either bound.
 */
package unnamed;

import cn.zhui.client2718895.component.ModulePageLayout;

import java.util.ArrayList;

public final class GalleryAutoScrollTask implements Runnable {
    private ModuleStyle config;
    private ModulePageLayout layout;
    private GalleryPanel holder;
    private ArrayList items;
    
    public GalleryAutoScrollTask(ModulePageLayout layout, GalleryPanel panel, ArrayList items, ModuleStyle config) {
        this.layout = layout;
        this.holder = panel;
        this.items = items;
        this.config = config;
    }
    
    // Every 3 seconds moves the gallery one step, turning around at either end.
    public final void run() {
        // Runs until interrupted: the page that shows the gallery stops it when it goes.
        while (true) {
            try {
                Thread.sleep(3000L);
            } catch (InterruptedException ex) {
                return;
            }
            // Each tick resets this panel's touching slot, so a press the touch listener recorded
            // lasts at most until the next step.
            ModulePageLayout.getTouchingFlags(this.layout).set(this.holder.pageIndex, false);
            if (this.holder.scrollingForward) {
                this.holder.gallery.scrollToPrevious();
                // The position is read after the step, so the turn happens on the step that lands
                // on position 0.
                if (this.holder.gallery.getSelectedItemPosition() <= 0) {
                    this.holder.scrollingForward = !this.holder.scrollingForward;
                }
                continue;
            }
            this.holder.gallery.scrollToNext();
            // The forward bound is checked after the step and shrinks by the column count when
            // there is more than one column: 10 items with 3 columns turn at position 6, with 1
            // column at position 9.
            if (this.holder.gallery.getSelectedItemPosition() < this.items.size() - 1 - (this.config.columns > 1 ? this.config.columns : 0))
                continue;
            this.holder.scrollingForward = !this.holder.scrollingForward;
        }
    }
}
