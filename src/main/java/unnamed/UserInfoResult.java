package unnamed;

import java.io.Serializable;

/** The signed-in user's card: who they are, their counters and their entries. */
public class UserInfoResult implements Serializable {
    public ResponseResult status;
    public KidItem info = new KidItem();

    public UserInfoResult(String body) throws Exception {
        JsonFields.fill(this, body);
    }
}
