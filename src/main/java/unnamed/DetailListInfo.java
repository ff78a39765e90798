package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** The rows of a person's page, and the action of its "more" button (null: no button). */
public class DetailListInfo implements Serializable {
    public ArrayList<PersonItem> items = new ArrayList<PersonItem>();
    public ActionItem moreAction;
}
