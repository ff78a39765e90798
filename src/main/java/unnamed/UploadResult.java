package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** The reply to a picture upload: the ids the server gave the pictures. */
public class UploadResult implements Serializable {
    public ResponseResult status;
    public ArrayList<PicRef> pics = new ArrayList<PicRef>();

    public UploadResult(String body) throws Exception {
        JsonFields.fill(this, body);
        if (!status.success) throw new Exception(status.message);
    }
}
