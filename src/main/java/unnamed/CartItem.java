package unnamed;

import java.io.Serializable;

/** One line of the cart: an item of a seller, its unit price and count. */
public class CartItem implements Serializable {
    public long itemId;
    public String name = "";
    public String imageUrl = "";
    public int sellerId;
    public String sellerName = "";
    public int count;
    public Money price;
}
