package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** The latest message of each of the user's conversations (the last-messages reply). */
public class LastMessageResult implements Serializable {
    public ResponseResult status;
    public ArrayList<Conversation> items = new ArrayList<Conversation>();

    public LastMessageResult(String body) throws Exception {
        JsonFields.fill(this, body);
    }

    public static class Conversation implements Serializable {
        // the user that the talk is with, and whom the history opens for
        public String toUID = "";
        public String title = "";
        public String content = "";
        public String time = "";

        Conversation() {}
    }
}
