package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** A numbered group of actions of the home content. */
public class ActionGroup implements Serializable {
    public int id;
    public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
}
