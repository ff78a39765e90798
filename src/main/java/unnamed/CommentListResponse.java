package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** One page of comments or reviews, with the page the server answered and the page count. */
public class CommentListResponse implements Serializable {
    public ResponseResult status;
    public ArrayList<CommentItem> items = new ArrayList<CommentItem>();
    public Paging paging = new Paging();
    // the list's own actions (its menu), such as writing a review
    public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();

    public CommentListResponse(String body) throws Exception {
        JsonFields.fill(this, body);
    }

    public static class Paging implements Serializable {
        public int page = 1;
        public int pageCount = 1;

        Paging() {}
    }
}
