package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** One comment: its author, score (0 none, 1 praise, else fair), time, text and pictures. */
public class CommentItem implements Serializable {
    public long commentId;
    // the comment this one answers (0 for none)
    public long replyToId;
    public long userId;
    public String userName;
    public String avatarUrl;
    public int score;
    public String addTime;
    public String content;
    public ArrayList<SourceItem> images;
    // the signed-in user's own comment
    public boolean deletable;
    // the replies a review has (comment list)
    public int replyCount;
    // the row offers its action (comment list)
    public boolean actionEnabled;
    public ActionItem action;
}
