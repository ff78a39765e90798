package unnamed;

import java.util.ArrayList;

/** The HTML mode's page (the server's reply): its address, its float menu and its splash icon. */
public class HtmlModeConfig {
    public ResponseResult status;
    public String url = "";
    /** A touch on the page opens the float menu again once a tap has collapsed it. */
    public boolean collapseMenuOnTouch;
    public Splash splash = new Splash();

    public HtmlModeConfig(String body) throws Exception {
        JsonFields.fill(this, body);
    }

    /** The splash icon over the page, which fades out after displayMillis. */
    public static class Splash {
        public String iconUrl = "";
        /** 0: a tap on the icon runs the first action. */
        public int linkType;
        public int displayMillis;
        public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();

        Splash() {}
    }
}
