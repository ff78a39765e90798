package unnamed;

import java.io.Serializable;

/** A button of a person's header: its text, whether it is active, and its action. */
public class DetailButtonInfo implements Serializable {
    public String text = "";
    public boolean active;
    public ActionItem action;
}
