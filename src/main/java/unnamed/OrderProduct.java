package unnamed;

import java.io.Serializable;

/** A product of an order. */
public class OrderProduct implements Serializable {
    public String imageUrl = "";
    public String name = "";
    public long itemId;
    public long orderId;
}
