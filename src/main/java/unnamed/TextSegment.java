package unnamed;

import java.io.Serializable;

/** A part of a post's text; a mention carries the action of the user it names. */
public class TextSegment implements Serializable {
    public String text = "";
    public ActionItem action;
}
