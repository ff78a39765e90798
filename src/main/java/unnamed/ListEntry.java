package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A row of a post's lists, or a post itself: who wrote it, its text in parts (mentions link to
 * their user) and its picture. A non-empty label makes it a footer row instead.
 */
public class ListEntry implements Serializable {
    public String label = "";
    public PostUser user;
    public ArrayList<TextSegment> segments = new ArrayList<TextSegment>();
    public SourceItem picture;
}
