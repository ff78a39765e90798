package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of a user's home page lists: the main list (kid=2) as groups of entries, or a tab's
 * list ("kids" kid=4, "other" kid=3) as entries, with the page and the page count.
 */
public class KidsListResponse implements Serializable {
    public ResponseResult status;
    public ArrayList<Kid> items = new ArrayList<Kid>();
    public ArrayList<PersonalCenterEntry> entries = new ArrayList<PersonalCenterEntry>();
    public Paging paging = new Paging();

    public KidsListResponse(String body) throws Exception {
        JsonFields.fill(this, body);
    }

    /** An entry: its title, its cover picture (null: none) and the action that a tap runs. */
    public static class Kid implements Serializable {
        public String title = "";
        public Detail detail = new Detail();
        public ActionItem action;
    }

    public static class Detail implements Serializable {
        public Object coverUrl;
    }

    public static class Paging implements Serializable {
        public int currentPage;
        public int totalPages;
    }
}
