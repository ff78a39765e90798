/*
 * Filled from a reply body by JsonFields. Any exception from that fill reaches the caller.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** One page of the user's orders. */
public class OrderListResult implements Serializable {
    public ResponseResult status;
    public ArrayList<OrderGroup> groups = new ArrayList<OrderGroup>();

    public OrderListResult(String body) throws Exception {
        JsonFields.fill(this, body);
    }
}
