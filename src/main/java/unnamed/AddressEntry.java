package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** One level of the region picker: the regions under a parent, and whether they divide further. */
public class AddressEntry implements Serializable {
    public ResponseResult status;
    public boolean hasChildren;
    public ArrayList<CityEntry> cities = new ArrayList<CityEntry>();

    public AddressEntry(String body) throws Exception {
        JsonFields.fill(this, body);
    }
}
