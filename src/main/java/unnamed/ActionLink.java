package unnamed;

import java.io.Serializable;

/** A plain link that an action opens. */
public class ActionLink implements Serializable {
    public String url = "";

    public ActionLink() {}

    public ActionLink(String url) {
        this.url = url;
    }
}
