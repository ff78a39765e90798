package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** One row of a server list: its title, description, icon and the actions it runs. */
public class ItemData implements Serializable {
    public String title = "";
    public String description = "";
    public String iconUrl = "";
    public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
}
