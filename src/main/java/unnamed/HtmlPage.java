package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A detail page as the server sends it (ApiClient.loadPage): its status, title and menu, the HTML
 * content with the parts a post shows, or the body of a person's page.
 */
public class HtmlPage implements Serializable {
    public ResponseResult status;
    public String title = "";
    public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
    public PageContent content;
    public PersonPage page;

    public HtmlPage(String body) throws Exception {
        JsonFields.fill(this, body);
    }
}
