package unnamed;

import java.io.Serializable;

/** The author of a post or comment, and the action that opens the author's page. */
public class PostUser implements Serializable {
    public String avatarUrl = "";
    public String name = "";
    public ActionItem action;
}
