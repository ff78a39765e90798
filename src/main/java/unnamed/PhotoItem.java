package unnamed;

import java.io.Serializable;

/** A user who favourited an item: the favourite's id, the user's picture and id. */
public class PhotoItem implements Serializable {
    public long id;
    public String imageUrl;
    public long userId;
}
