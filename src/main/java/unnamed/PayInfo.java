package unnamed;

import java.io.Serializable;

/** What the user pays: one line per order, the total, the order info for the pay service. */
public class PayInfo implements Serializable {
    public ResponseResult status;
    public String[] lines = new String[0];
    public Money total;
    public String orderInfo = "";
    // every order is paid already
    public boolean paid;

    public PayInfo(String body) throws Exception {
        JsonFields.fill(this, body);
    }
}
