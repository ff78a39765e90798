package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The answer to an action: a form (type 0: fields and the buttons that send it) or an action list
 * (entries), with its title; items are the actions a comment's reply runs, with param.
 */
public class ActionResult implements Serializable {
    public ResponseResult status;
    public int type;
    public String title = "";
    public String param = "";
    public ArrayList<FormField> fields = new ArrayList<FormField>();
    public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
    public ArrayList<ActionItem> items = new ArrayList<ActionItem>();
    public ArrayList<ActionEntry> entries = new ArrayList<ActionEntry>();

    public ActionResult(String body) throws Exception {
        JsonFields.fill(this, body);
    }
}
