package unnamed;

import java.io.Serializable;

/** An entry of a message group: its text and the action that opens it. */
public class ShopMessageItem implements Serializable {
    public String title = "";
    public ActionItem action;
}
