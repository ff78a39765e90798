package unnamed;

import java.io.Serializable;

/** The answer to an add to the cart: the number of items now in the cart. */
public class CartResponse implements Serializable {
    public ResponseResult status;
    public int count;

    public CartResponse(String body) throws Exception {
        JsonFields.fill(this, body);
    }
}
