package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** One panel of a module page: its kind (ModulePageLayout's panel kinds), style and entries. */
public class ModulePanel implements Serializable {
    public int type;
    // grid cells: 0, 1, 3 with titles, 2 pictures only
    public int layoutStyle;
    // the layout that a custom view panel shows, by name
    public String viewName = "";
    public ModuleStyle style = new ModuleStyle();
    public ArrayList<ModuleEntry> entries = new ArrayList<ModuleEntry>();
}
