package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The signed-in user's cart: its lines and goods total, and what checking it out needs (the cart
 * id, the identity that makes one submit of it, the default receiver and the address action).
 */
public class ShopCartResult implements Serializable {
    public ResponseResult status;
    public String cartId = "";
    public String orderIdentity = "";
    public ArrayList<CartItem> items = new ArrayList<CartItem>();
    public Money total;
    public boolean hasAddressBook;
    // null until a receiver is chosen
    public ReceiverAddress receiver;
    public ActionItem addressAction;

    public ShopCartResult(String body) throws Exception {
        JsonFields.fill(this, body);
    }
}
