/*
 * Holds one panel entry's title, subtitle, picture, sibling actions and what a tap stands for.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** One entry of a module page panel. */
public class ModuleEntry implements Serializable {
    public ArrayList<ActionItem> items = new ArrayList<ActionItem>();
    public String imageUrl = "";
    public String title = "";
    public String subtitle = "";
    /**
     * Starts non-null, so readers can check action.type without a null test when the reply lacks
     * it.
     */
    public ModuleAction action = new ModuleAction();
}
