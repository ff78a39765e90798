package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** One page of the friend feed: its news, the page, and the page count (cursor). */
public class DynamicListResponse implements Serializable {
    public ResponseResult status;
    public PageInfo pageInfo = new PageInfo();
    public ArrayList<ShopMessageInfo> items = new ArrayList<ShopMessageInfo>();

    public DynamicListResponse(String body) throws Exception {
        JsonFields.fill(this, body);
    }

    public static class PageInfo implements Serializable {
        public int cursor;
        public int page;
    }
}
