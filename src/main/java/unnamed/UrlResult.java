package unnamed;

/** A web page URL classified by ApiClient.parseUrl. */
public class UrlResult {
    public UrlType type = UrlType.URL;
    // the action index or the action group id
    public String value = "";
    // let the web view load the URL itself
    public boolean orgUrl;
    public boolean jump;
    public String url = "";
    public String navId = "";
}
