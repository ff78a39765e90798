package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** A module page as the server sends it. */
public class ModulePage implements Serializable {
    public ResponseResult status;
    public String title = "";
    // the page's menu entries
    public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
    public int backgroundColor;
    public String backgroundImage = "";
    public ArrayList<ModulePanel> panels = new ArrayList<ModulePanel>();

    public ModulePage(String body) throws Exception {
        JsonFields.fill(this, body);
    }
}
