package unnamed;

import java.io.Serializable;

/** A module page as the server sends it. */
public class ModulePage implements Serializable {
    public ResponseResult status;
    public String title = "";
    public int backgroundColor;
    public String backgroundImage = "";

    public ModulePage(String body) throws Exception {
        JsonFields.fill(this, body);
    }
}
