package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** One page of a server list: rows (items) or grid cells (gridItems), the list's title and menu. */
public class QueryResult implements Serializable {
    public ResponseResult status;
    public String title = "";
    // the list's menu entries
    public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
    public ArrayList<ItemData> items = new ArrayList<ItemData>();
    public ArrayList<GridItem> gridItems = new ArrayList<GridItem>();
    // where the list shows this page: the index of its first row
    public int position;
    public int pageCount;

    public QueryResult(String body) throws Exception {
        JsonFields.fill(this, body);
    }
}
