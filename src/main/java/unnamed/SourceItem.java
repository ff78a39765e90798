package unnamed;

import java.io.Serializable;

/** A picture attached to a comment or post: its id on the server, or its URL. */
public class SourceItem implements Serializable {
    public String sourceId = "";
}
