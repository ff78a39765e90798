package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** One order in the user's order list: its products, state, price and the actions it offers. */
public class OrderGroup implements Serializable {
    // 0 or less: not shown
    public int state;
    public String title = "";
    public String statusText = "";
    public Money price = new Money();
    // the seller, the receiver of the first action's message
    public long userId;
    public ArrayList<OrderProduct> products = new ArrayList<OrderProduct>();
    public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
}
