package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The item page's data (WsItemDetails): the item with its specs and favouriters, its seller, the
 * latest comments, the shop's links and the pictures of its description.
 */
public class ItemDetailResult implements Serializable {
    public ResponseResult status;
    public Item item;
    public Seller basic;
    public Comments comments;
    public ArrayList<ShopLink> links;
    public ArrayList<String> pictures;
    // the item's own action (a button on the page), may be null
    public ActionItem action;

    public ItemDetailResult(String body) throws Exception {
        JsonFields.fill(this, body);
    }

    public static class Item implements Serializable {
        public long itemId;
        public long groupId;
        public String title;
        public String description;
        public ArrayList<String> pictures;
        public Price price;
        public ArrayList<String> firstSpecs;
        public ArrayList<String> secondSpecs;
        // one row per second spec, one column per first spec; null where there is no such SKU
        public Sku[] skus;
        public boolean favorited;
        public int favoriteCount;
        // the latest favouriters
        public ArrayList<PhotoItem> photos;
        public ActionItem buyAction;
    }

    public static class Price implements Serializable {
        public String symbol;
        public String value;
    }

    public static class Sku implements Serializable {
        public long id;
        public int stock;
        public String price;
    }

    public static class Seller implements Serializable {
        public long userId;
        public long homeUid;
        public long shopId;
        public String shopName;
        public String userName;
        public ActionItem actionItem;
    }

    public static class Comments implements Serializable {
        public ArrayList<CommentItem> list;
        public int count;
        public ActionItem actionItem;
    }
}
