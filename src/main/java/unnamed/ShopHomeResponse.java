package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** A shop's home: its name and its item categories. */
public class ShopHomeResponse implements Serializable {
    public ResponseResult status;
    public String name = "";
    public ArrayList<ShopCategory> categories = new ArrayList<ShopCategory>();

    public ShopHomeResponse(String body) throws Exception {
        JsonFields.fill(this, body);
    }
}
