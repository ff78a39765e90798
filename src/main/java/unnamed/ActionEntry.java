package unnamed;

import java.io.Serializable;

/**
 * An entry of an action result: a row of an action list (kind 0), or a comment box (kind 2), with
 * its picture (sourceId), texts and the action of its button.
 */
public class ActionEntry implements Serializable {
    public String id = "";
    public String sourceId = "";
    public String title = "";
    public String description = "";
    public int kind;
    public ActionItem action;
}
