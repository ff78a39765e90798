package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of a content page as the server sends it: its HTML and the actions its links run; a
 * post's page also has the post's parts in its content, a person's page its body (page).
 */
public class HtmlPage implements Serializable {
    public ResponseResult status;
    public String title = "";
    // "action:n" links in the HTML run actions[n]
    public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
    // the page's own address on the web ("" when it has none)
    public String orgUrl = "";
    public int pageCount;
    public Content content = new Content();
    public PersonPage page;

    public HtmlPage(String body) throws Exception {
        JsonFields.fill(this, body);
    }

    /**
     * The HTML and, for a post, the post's id, author and picture (post), the post it quotes
     * (attachment, may be absent) and the first pages of its two lists.
     */
    public static class Content implements Serializable {
        public String html = "";
        public String sourceId = "";
        public ListEntry post;
        public ListEntry attachment;
        public DetailList reposts;
        public DetailList comments;
    }
}
