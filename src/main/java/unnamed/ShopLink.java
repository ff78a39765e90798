package unnamed;

import java.io.Serializable;

/** A link of the shop on the item page: its caption and action. */
public class ShopLink implements Serializable {
    public String title;
    public ActionItem action;
}
