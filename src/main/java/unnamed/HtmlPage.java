package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** A page that the server renders as HTML: its status, title, menu actions and content. */
public class HtmlPage implements Serializable {
    public ResponseResult status;
    public String title;
    public ArrayList<ActionItem> actions;
    public Content content;

    public HtmlPage(String body) throws Exception {
        JsonFields.fill(this, body);
    }

    public static class Content implements Serializable {
        public String html;
    }
}
