package unnamed;

import java.io.Serializable;

/** The person in a page's header: picture, name, badge, texts and three counters. */
public class PersonDetailInfo implements Serializable {
    public String avatarUrl = "";
    public String name = "";
    public boolean flagged;
    public String description = "";
    public String extraInfo = "";
    public Stat firstStat = new Stat();
    public Stat secondStat = new Stat();
    public Stat thirdStat = new Stat();

    /** A counter (such as posts or followers) and the action that lists what it counts. */
    public static class Stat implements Serializable {
        public int count;
        public String label = "";
        public ActionItem action;
    }
}
