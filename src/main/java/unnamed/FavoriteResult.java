package unnamed;

import java.io.Serializable;

/** The answer to a favourite added or removed: the user's favouriter entry. */
public class FavoriteResult implements Serializable {
    public ResponseResult status;
    public PhotoItem item;

    public FavoriteResult(String body) throws Exception {
        JsonFields.fill(this, body);
    }
}
