/*
 * Handles a tap on a list row by running that row's ModuleEntry action: the first ActionItem
 * flagged selected wins, otherwise the first one. Several actions are dispatched together with an
 * InnerItem wrapping the entry, a single action with null, and rows without actions are ignored.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client2718895.component.ModulePageLayout;

import java.util.ArrayList;

public final class ModuleListItemListener implements AdapterView.OnItemClickListener {
    private ModulePageLayout layout;
    private ArrayList items;
    
    public ModuleListItemListener(ModulePageLayout layout, ArrayList items) {
        this.layout = layout;
        this.items = items;
    }
    
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // position is used as a direct index into the stored list, whose elements must be
        // ModuleEntry objects.
        if (((ModuleEntry)this.items.get(position)).items == null || ((ModuleEntry)this.items.get(position)).items.size() <= 0)
            return;
        ModuleEntry item = (ModuleEntry)this.items.get(position);
        ActionItem action = item.items.get(0);
        for (int i = 0; i < item.items.size(); i++) {
            if (item.items.get(i).selected) {
                action = item.items.get(i);
                break;
            }
        }
        if (item.items.size() > 1) {
            InnerItem moduleItem = new InnerItem(true, null, item);
            ActionDispatcher.dispatch(ModulePageLayout.getActionContext(this.layout), action, moduleItem);
        } else if (item.items.size() == 1 && action != null) {
            ActionDispatcher.dispatch(ModulePageLayout.getActionContext(this.layout), action, null);
        }
    }
}
