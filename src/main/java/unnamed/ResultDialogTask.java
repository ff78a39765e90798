/*
 * Shows the outcome of a response on the given activity. With no response or no actions, it shows
 * a plain alert with the message and a close button. Otherwise it starts AlertDialogActivity for a
 * result, passing the return code, the status and the first action with its UI control.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import cn.zhui.client2718895.component.AlertDialogActivity;

import java.io.Serializable;

final class ResultDialogTask implements Runnable {
    
    private String message;
    private Activity activity;
    private ResponseResult response;
    
    ResultDialogTask(ResponseResult responseResult, Activity activity, String message) {
        this.response = responseResult;
        this.activity = activity;
        this.message = message;
    }
    

    public final void run() {
        if (response == null || response.actions == null || response.actions.size() <= 0) {
            new AlertDialog.Builder(this.activity).setIcon(R.drawable.icon_message)
                .setTitle(R.string.message_title).setMessage(this.message)
                .setNegativeButton(R.string.close, new NegativeClickListener(this))
                .show();
            return;
        }
        Intent intent = new Intent(this.activity, AlertDialogActivity.class);
        intent.putExtra("ReturnCode", response.returnCode);
        intent.putExtra("Status", response.status);
        intent.putExtra("UIControl", response.actions.get(0).uiControl);
        // ActionItem must be Serializable for this cast, or it throws ClassCastException; only the
        // first action is passed on.
        intent.putExtra("ActionItem", (Serializable)response.actions.get(0));
        // The result comes back to this activity's onActivityResult with this request code.
        activity.startActivityForResult(intent, 60234);
    }
}
