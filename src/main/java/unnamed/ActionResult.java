package unnamed;

import java.io.Serializable;

/** The server's answer to an action ("ApiFormShowList"), such as a share request: its status. */
public class ActionResult implements Serializable {
    public ResponseResult status;

    public ActionResult(String body) throws Exception {
        JsonFields.fill(this, body);
    }
}
