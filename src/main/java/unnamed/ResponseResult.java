package unnamed;

import android.content.Context;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

import cn.zhui.client2718895.R;

/** The status object of every reply ("StatusInfo"): success, message and follow-up actions. */
public class ResponseResult implements Serializable {
    public boolean success;
    public String message = "";
    public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
    // no "retry" entry in the choice dialogs built from the actions
    public boolean retryDisabled;
    public int returnCode;
    // the server's message, handed to the message screen as its "Status"
    public String status;

    public ResponseResult(JSONObject statusInfo) {
        if (statusInfo == null) return;
        success = statusInfo.optBoolean("Success");
        message = statusInfo.optString("Message");
        status = message;
        retryDisabled = statusInfo.optBoolean("retryDisabled");
        returnCode = statusInfo.optInt("returnCode");
        try {
            actions = (ArrayList<ActionItem>) JsonFields.read(ResponseResult.class.getField("actions").getGenericType(),
                    statusInfo.opt("actions"));
        } catch (Exception e) {
            ApiClient.log("ResponseResult", e.toString());
        }
    }

    /** The choices of a refusal dialog: the actions' titles, then "retry" unless it is disabled. */
    public CharSequence[] choices(Context context) {
        CharSequence[] items = new CharSequence[actions.size() + (retryDisabled ? 0 : 1)];
        for (int i = 0; i < actions.size(); i++) items[i] = actions.get(i).title;
        if (!retryDisabled) items[actions.size()] = context.getString(R.string.retry);
        return items;
    }
}
