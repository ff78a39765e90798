package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** The status object of every reply ("StatusInfo"): success, message and follow-up actions. */
public class ResponseResult implements Serializable {
    public boolean success;
    public String message = "";
    public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
    // no "retry" entry in the choice dialogs built from the actions
    public boolean retryDisabled;
    public int returnCode;
    public int status;

    public ResponseResult(JSONObject statusInfo) {
        if (statusInfo == null) return;
        success = statusInfo.optBoolean("Success");
        message = statusInfo.optString("Message");
        retryDisabled = statusInfo.optBoolean("retryDisabled");
        returnCode = statusInfo.optInt("returnCode");
        status = statusInfo.optInt("status");
        try {
            actions = (ArrayList<ActionItem>) JsonFields.read(ResponseResult.class.getField("actions").getGenericType(),
                    statusInfo.opt("actions"));
        } catch (Exception e) {
            ApiClient.log("ResponseResult", e.toString());
        }
    }
}
