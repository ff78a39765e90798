/*
 * Filled from a reply body by JsonFields. The nested classes follow the reply's nesting: the list
 * sits under data, and the page index sits under pageInfo.
 */
package unnamed;

import java.io.Serializable;

/** One more page of a post's reposts or comments (ApiClient.loadListPage). */
public class PostListResult implements Serializable {
    public ResponseResult status;
    public ListData data;
    public PageInfo pageInfo;

    public PostListResult(String body) throws Exception {
        JsonFields.fill(this, body);
    }

    public static class ListData implements Serializable {
        public DetailList list;
    }

    public static class PageInfo implements Serializable {
        /**
         * The index of the page this reply holds.
         */
        public int pageIndex;
    }
}
