package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A user as a card shows them: avatar, name and badge, each with the action that a tap runs, the
 * counters, and a message group whose entry 0 is its heading.
 */
public class KidItem implements Serializable {
    public User user = new User();
    public Part avatar = new Part();
    public Part badge = new Part();
    public Name name = new Name();
    public String counts = "";
    public Group messageGroup = new Group();
    // "1": the options menu opened from the card leaves out the account entry
    public String hideAccount = "0";

    public static class User implements Serializable {
        public String uid = "";
        public String avatarUrl = "";
    }

    public static class Part implements Serializable {
        public String text = "";
        public ActionItem action;
    }

    public static class Name implements Serializable {
        public String text = "";
        public ActionItem clickAction;
    }

    public static class Group implements Serializable {
        public ArrayList<ShopMessageItem> items = new ArrayList<ShopMessageItem>();
    }
}
