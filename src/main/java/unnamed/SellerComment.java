package unnamed;

import java.io.Serializable;

/** The buyer's note to one seller (id) of the cart. */
public class SellerComment implements Serializable {
    public int id;
    public String comment = "";
}
