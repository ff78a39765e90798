package unnamed;

import java.io.Serializable;

/** A place in a web view's own history: a web address, or (content) the content page of that source. */
public class HistoryEntry implements Serializable {
    public final String url;
    public final boolean content;
    public final boolean visible;

    public HistoryEntry(String url, boolean content, boolean visible) {
        this.url = url;
        this.content = content;
        this.visible = visible;
    }
}
