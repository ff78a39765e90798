package unnamed;

import java.io.Serializable;

/** The answer to a posted comment: the comment as the server keeps it. */
public class CommentResult implements Serializable {
    public ResponseResult status;
    public CommentItem comment;

    public CommentResult(String body) throws Exception {
        JsonFields.fill(this, body);
    }
}
