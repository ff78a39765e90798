/*
 * Dispatches a ModuleEntry's action on click, preferring the first ActionItem flagged selected and
 * falling back to the first one. Entries with more than one action are passed on wrapped in an
 * InnerItem, single actions go with null, and entries without actions do nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.component.ModulePageLayout;

public final class ModuleItemClickListener implements android.view.View.OnClickListener {
    private ModuleEntry item;
    private ModulePageLayout layout;
    
    public ModuleItemClickListener(ModulePageLayout layout, ModuleEntry model) {
        this.layout = layout;
        item = model;
    }
    
    public final void onClick(View v) {
        if (this.item.items == null || this.item.items.size() <= 0)
            return;
        ActionItem actionItem = this.item.items.get(0);
        for (int i = 0; i < this.item.items.size(); i++) {
            if (this.item.items.get(i).selected) {
                actionItem = this.item.items.get(i);
                break;
            }
        }
        // With two actions and neither selected, the first is dispatched together with the
        // InnerItem.
        if (this.item.items.size() > 1) {
            InnerItem moduleItem = new InnerItem(true, null, this.item);
            ActionDispatcher.dispatch(ModulePageLayout.getActionContext(this.layout), actionItem, moduleItem);
        } else if (this.item.items.size() == 1 && actionItem != null) {
            ActionDispatcher.dispatch(ModulePageLayout.getActionContext(this.layout), actionItem, null);
        }
    }
    
}
