package unnamed;

import java.io.Serializable;

/** A news entry of the friend feed: its type and what it says (type 4 may carry nothing). */
public class ShopMessageInfo implements Serializable {
    public int type;
    public Payload payload = new Payload();

    public static class Payload implements Serializable {
        public Object content;
    }
}
