package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** A group of the home page's main list: its entries. */
public class PersonalCenterEntry implements Serializable {
    public Group group = new Group();

    public static class Group implements Serializable {
        public ArrayList<KidsListResponse.Kid> items = new ArrayList<KidsListResponse.Kid>();
    }
}
