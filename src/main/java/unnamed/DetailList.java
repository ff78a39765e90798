package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** One page of a post's reposts or comments; nextPage is the next page's number, null on the last. */
public class DetailList implements Serializable {
    public ArrayList<ListEntry> items = new ArrayList<ListEntry>();
    public Integer nextPage;
}
