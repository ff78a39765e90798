package unnamed;

import java.io.Serializable;

/** An uploaded picture's id on the server. */
public class PicRef implements Serializable {
    public long id;

    PicRef() {}
}
