package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** One page of a shop's items that match a search. */
public class ShopSearchResponse implements Serializable {
    public ResponseResult status;
    public ArrayList<Item> items = new ArrayList<Item>();
    public PageInfo pageInfo = new PageInfo();

    public ShopSearchResponse(String body) throws Exception {
        JsonFields.fill(this, body);
    }

    /** An item found: what a row shows, and the action that opens the item. */
    public static class Item implements Serializable {
        public String name = "";
        public String price = "";
        public String imageUrl = "";
        public ActionItem action;
    }

    public static class PageInfo implements Serializable {
        public int currentPage;
        public int pageCount;
    }
}
