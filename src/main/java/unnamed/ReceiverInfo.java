package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** The signed-in user's receiver addresses (the address book). */
public class ReceiverInfo implements Serializable {
    public ResponseResult status;
    public boolean hasData;
    public ArrayList<ReceiverAddress> addresses = new ArrayList<ReceiverAddress>();

    public ReceiverInfo(String body) throws Exception {
        JsonFields.fill(this, body);
    }
}
