package unnamed;

import java.io.Serializable;

/** The signed-in user, as the screens know it. */
public class UserInfo implements Serializable {
    // the account's user name, the key the server keeps the user's orders under
    public String userId = "";
}
