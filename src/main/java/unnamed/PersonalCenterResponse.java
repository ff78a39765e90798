package unnamed;

import java.io.Serializable;

/** The home page's header: whose page it is (the user card). */
public class PersonalCenterResponse implements Serializable {
    public ResponseResult status;
    public KidItem data;

    public PersonalCenterResponse(String body) throws Exception {
        JsonFields.fill(this, body);
    }
}
