package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** The shipping steps of an order (the logistics reply), newest first. */
public class LogisticResult implements Serializable {
    public ResponseResult status;
    public String company = "";
    public String number = "";
    public ArrayList<Step> steps = new ArrayList<Step>();

    public LogisticResult(String body) throws Exception {
        JsonFields.fill(this, body);
    }

    public static class Step implements Serializable {
        public String time = "";
        public String text = "";

        Step() {}
    }
}
