package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The home content as the server sends it: a module page, or a web page (html) whose links run
 * its actions and action groups; with a notice to show once.
 */
public class HomeContent {
    public ResponseResult status;
    // parsed below: a module page has no empty constructor
    public transient ModulePage module;
    public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
    public ArrayList<ActionGroup> groups = new ArrayList<ActionGroup>();
    public String html = "";
    public String noticeId = "";
    public String noticeUrl = "";
    public String noticeMessage = "";

    public HomeContent(String body) throws Exception {
        JsonFields.fill(this, body);
        JSONObject page = new JSONObject(body).optJSONObject("module");
        if (page != null) module = new ModulePage(page.toString());
    }
}
