package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** One page of the messages exchanged with a user (the message history reply). */
public class MessageResult implements Serializable {
    public ResponseResult status;
    // whom the talk is with
    public String title = "";
    public ArrayList<Message> messages = new ArrayList<Message>();
    // further pages follow
    public boolean hasMore;

    public MessageResult(String body) throws Exception {
        JsonFields.fill(this, body);
    }

    public static class Message implements Serializable {
        public String sender = "";
        public String content = "";
        public String time = "";

        Message() {}
    }
}
