package unnamed;

import java.util.ArrayList;

/** The freight of each seller of the cart for a receiver. */
public class FreightResult {
    public ResponseResult status;
    public ArrayList<FreightEntry> entries = new ArrayList<FreightEntry>();

    public FreightResult(String body) throws Exception {
        JsonFields.fill(this, body);
    }
}
