package unnamed;

import java.io.Serializable;

/** A new message as the server tells it: its id, text, and the app and item that it leads to. */
public class AlarmInfo implements Serializable {
    public ResponseResult status;
    public int scid;
    public int softId;
    public long newLastId;
    public String newContent = "";
    public int zhuiType;
    public int zhuiId;

    public AlarmInfo(String body) throws Exception {
        JsonFields.fill(this, body);
    }
}
