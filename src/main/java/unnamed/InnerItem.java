package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** The sibling actions of a clicked entry or group, shown as tabs by BaseActivity. */
public class InnerItem implements Serializable {
    public boolean showTabs;
    public ActionGroup group;
    public ModuleEntry entry;

    public InnerItem(boolean showTabs, ActionGroup group, ModuleEntry entry) {
        this.showTabs = showTabs;
        this.group = group;
        this.entry = entry;
    }

    public ArrayList<ActionItem> getActions() {
        if (group != null) return group.actions;
        return entry != null && entry.items != null ? entry.items : new ArrayList<ActionItem>();
    }
}
