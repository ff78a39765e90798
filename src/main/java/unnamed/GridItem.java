package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** One cell of a server list's grid (a "tip" in CListView): an HTML title, an icon and its actions. */
public class GridItem implements Serializable {
    public String title = "";
    public String iconUrl = "";
    public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
    // the feed group a feed row opens, the list parameter a cell reloads with, the cell's picture
    public String groupId = "";
    public String param = "";
    public String imageUrl = "";
}
