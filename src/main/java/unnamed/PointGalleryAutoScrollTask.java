/*
 * Steps a PointGalleryPanel's gallery back and forth in an endless loop, using the panel's
 * autoScrolling flag as the direction: true steps toward position 0, false steps forward. Each
 * tick also resets the panel's touching slot in the page layout.
 */
package unnamed;

import cn.zhui.client2718895.component.ModulePageLayout;

import java.util.ArrayList;

public final class PointGalleryAutoScrollTask implements Runnable {
    private ModulePageLayout layout;
    private PointGalleryPanel holder;
    private ArrayList items;
    
    public PointGalleryAutoScrollTask(ModulePageLayout layout, PointGalleryPanel panel, ArrayList items) {
        this.layout = layout;
        this.holder = panel;
        this.items = items;
    }
    
    // Every 3 seconds moves the gallery one step, turning around at either end.
    public final void run() {
        // Runs until interrupted: the page that shows the gallery stops it when it goes.
        while (true) {
            try {
                Thread.sleep(3000L);
            } catch (InterruptedException e) {
                return;
            }
            ModulePageLayout.getTouchingFlags(this.layout).set(this.holder.pageIndex, false);
            // The position is read before the step, so the turn tests the old position: with 5
            // items moving forward, the step taken from position 4 flips the flag; moving back,
            // the step taken from 0 does. Unlike the plain gallery task, there is no column
            // offset.
            int position = this.holder.gallery.getSelectedItemPosition();
            if (this.holder.autoScrolling) {
                this.holder.gallery.scrollToPrevious();
                if (position <= 0) {
                    this.holder.autoScrolling = !this.holder.autoScrolling;
                }
                continue;
            }
            this.holder.gallery.scrollToNext();
            if (position < this.items.size() - 1)
                continue;
            this.holder.autoScrolling = !this.holder.autoScrolling;
        }
    }
}
