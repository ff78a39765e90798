package unnamed;

/** The reply of the cart count. */
public class ShopCartCountResult {
    public ResponseResult status;
    public int count;

    public ShopCartCountResult(String body) throws Exception {
        JsonFields.fill(this, body);
    }
}
