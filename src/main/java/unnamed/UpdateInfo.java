package unnamed;

/** The update check's reply: success when a newer version is out, with its version and download. */
public class UpdateInfo {
    public ResponseResult status;
    public String version = "";
    public String packageName = "";
    public String downloadUrl = "";

    public UpdateInfo(String body) throws Exception {
        JsonFields.fill(this, body);
    }
}
