package unnamed;

/**
 * The order confirmation of one item: the order, its prices for the default receiver (if any),
 * and whether the user has an address book to choose from (loggedIn).
 */
public class OrderResult extends PriceResult {
    public OrderData order;
    public ReceiverAddress receiver;
    public boolean loggedIn;

    public OrderResult(String body) throws Exception {
        super(body);
    }
}
