/*
 * Runs the action of the list entry that was tapped. The first ActionItem marked selected is used,
 * otherwise the first in the entry's list. With several actions the dispatcher also gets an
 * InnerItem wrapping the entry, with exactly one it gets null, and an entry with a null or empty
 * action list ignores the tap.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client2718895.component.ModulePageLayout;

import java.util.ArrayList;

public final class ModuleListClickListener implements AdapterView.OnItemClickListener {
    private ArrayList items;
    private ModulePageLayout layout;
    
    public ModuleListClickListener(ModulePageLayout layout, ArrayList items) {
        this.layout = layout;
        this.items = items;
    }
    
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // position indexes the stored list directly, and every element must be a ModuleEntry for
        // these casts.
        if (((ModuleEntry)items.get(position)).items == null || ((ModuleEntry)items.get(position)).items.size() <= 0)
            return;
        ModuleEntry item = ((ModuleEntry)items.get(position));
        ActionItem action = item.items.get(0);
        for (int i = 0; i < item.items.size(); i++) {
            if (item.items.get(i).selected) {
                action = item.items.get(i);
                break;
            }
        }
        // For three actions with none selected, the first is dispatched with the wrapper.
        if (item.items.size() > 1) {
            InnerItem moduleItem = new InnerItem(true, null, item);
            ActionDispatcher.dispatch(ModulePageLayout.getActionContext(this.layout), action, moduleItem);
        } else if (item.items.size() == 1 && action != null) {
            ActionDispatcher.dispatch(ModulePageLayout.getActionContext(this.layout), action, null);
        }
    }
    
}
