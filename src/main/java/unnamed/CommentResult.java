package unnamed;

import java.io.Serializable;

/** The reply to a posted comment: its status and the comment as stored. */
public class CommentResult implements Serializable {
    public ResponseResult status;
    public CommentItem comment;

    public CommentResult(String body) throws Exception {
        JsonFields.fill(this, body);
    }
}
