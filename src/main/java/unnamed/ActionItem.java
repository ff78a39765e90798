package unnamed;

import java.io.Serializable;
import java.net.URLEncoder;

/** One action the server offers: what to open (kind, ids, parameters) and how to show it. */
public class ActionItem implements Serializable, Cloneable {
    public int zid;
    public int actionId;
    public String sourceId = "";
    public String url = "";
    public String host = "";
    public int cacheTime;
    public String actionParam = "";
    public int actionType;
    public boolean keepHistory;
    public String title = "";
    public String iconUrl = "";
    public boolean selected;
    public boolean hidden;
    public int mode;
    public int category;
    public int labelType;
    public int uiControl;
    public boolean done;
    public boolean isComment;
    public ActionLink link;
    // the feed group a list shows ("" = the whole list)
    public String groupId = "";

    public ActionItem() {}

    public ActionItem(ActionLink link) {
        this.link = link;
        this.url = link.url;
        this.actionType = ActionDispatcher.LINK;
    }

    /** A copy whose parameters can change without changing this action. */
    public ActionItem copy() {
        try {
            return (ActionItem) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** The identity the server knows this action by. */
    public String getId() {
        return zid + "_" + actionId + "_" + sourceId;
    }
}
