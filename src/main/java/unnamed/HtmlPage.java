package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** One page of a content page as the server sends it: its HTML and the actions its links run. */
public class HtmlPage implements Serializable {
    public ResponseResult status;
    public String title = "";
    // "action:n" links in the HTML run actions[n]
    public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
    // the page's own address on the web ("" when it has none)
    public String orgUrl = "";
    public int pageCount;
    public Content content = new Content();

    public HtmlPage(String body) throws Exception {
        JsonFields.fill(this, body);
    }

    public static class Content implements Serializable {
        public String html = "";
    }
}
