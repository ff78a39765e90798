package unnamed;

import java.io.Serializable;

/** The server's prices for an order: the count priced, the shipping fee and the discount. */
public class PriceResult implements Serializable {
    public ResponseResult status;
    public Prices prices;
    public Extras extras;

    public static class Prices implements Serializable {
        public int count;
        public Money shipping;
    }

    public static class Extras implements Serializable {
        public Money discount;
    }

    public PriceResult(String body) throws Exception {
        JsonFields.fill(this, body);
    }
}
