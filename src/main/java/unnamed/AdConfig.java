package unnamed;

import java.util.ArrayList;

/** The web app's splash ad (the server's ad configuration): its picture, look, timing and actions. */
public class AdConfig {
    public ResponseResult status;
    /** How long the ad shows before it fades out. */
    public int displayMillis;
    public int backgroundColor;
    /** A touch beside the picture hides the ad. */
    public boolean touchDismiss;
    /** 0: a tap on the picture runs the first action; 1: the picture only. */
    public int mode;
    public ArrayList<ActionItem> items = new ArrayList<ActionItem>();
    public String imageUrl = "";
    /** The ad shows at most once in this many minutes. */
    public int intervalMinutes;

    public AdConfig(String body) throws Exception {
        JsonFields.fill(this, body);
    }
}
