package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** One comment or review as the lists show it. */
public class CommentItem implements Serializable {
    public long commentId;
    public long replyToId;
    public long userId;
    public String userName = "";
    public String avatarUrl = "";
    public String content = "";
    public String addTime = "";
    // a review's rating: 0 none, 1 good, other values fair
    public int score;
    public ArrayList<SourceItem> images = new ArrayList<SourceItem>();
    public boolean deletable;
    // the replies a review has
    public int replyCount;
    // the row offers its action (action)
    public boolean actionEnabled;
    public ActionItem action;
}
