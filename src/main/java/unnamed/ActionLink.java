package unnamed;

import java.io.Serializable;

/** A plain link that an action opens. */
public class ActionLink implements Serializable {
    public String url = "";
    // a link to a page of the app, with its thumbnail
    public ActionLink innerLink;
    public String thumbUrl = "";

    public ActionLink() {}

    public ActionLink(String url) {
        this.url = url;
    }
}
