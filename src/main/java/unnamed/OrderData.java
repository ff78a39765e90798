package unnamed;

import java.io.Serializable;

/** The order being confirmed: the item, its unit price, the count and the most one may buy. */
public class OrderData implements Serializable {
    public String orderId = "";
    public String channel = "";
    public String title = "";
    public String imageUrl = "";
    public Money unitPrice;
    public int quantity;
    public int maxQuantity;
}
