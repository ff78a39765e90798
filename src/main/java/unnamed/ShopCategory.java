package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** An item category of a shop, with its sub-categories. */
public class ShopCategory implements Serializable {
    public long id;
    public String name = "";
    public ArrayList<ShopCategory> children = new ArrayList<ShopCategory>();
}
