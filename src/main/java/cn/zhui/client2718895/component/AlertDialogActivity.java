/*
 * Reads a return code, an optional action item and an optional status text from the intent and
 * shows them in one non-cancelable dialog. The listeners read this state back through the static
 * accessors. isResultSet is true for any code other than 0, so a missing "ReturnCode" counts as no
 * result.
 */
package cn.zhui.client2718895.component;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import cn.zhui.client2718895.R;
import unnamed.ActionItem;
import unnamed.BackKeyListener;
import unnamed.DialogResultListener;

/**
 * The server-message screen: shows the server's message and the action it sent. Its button
 * returns the server's return code as the result, or runs the action when there is none.
 */
public class AlertDialogActivity extends Activity {
    private int resultCode;
    private ActionItem pendingAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resultCode = getIntent().getIntExtra("ReturnCode", 0);
        pendingAction = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        // The message is the action's title, with the status and a line break in front when the
        // status is non-empty; e.g. status "Done" and title "Open" give "Done\nOpen".
        String text = pendingAction == null ? "" : pendingAction.title;
        String reason = getIntent().getStringExtra("Status");
        if (reason != null && reason.length() > 0) text = reason + "\n" + text;
        new AlertDialog.Builder(this).setIcon(R.drawable.icon_message).setTitle(R.string.app_name)
                .setMessage(text).setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogResultListener(this))
                .setOnKeyListener(new BackKeyListener(this)).show();
    }

    public static boolean isResultSet(AlertDialogActivity activity) {
        return activity.resultCode != 0;
    }

    public static int getResultCode(AlertDialogActivity activity) {
        return activity.resultCode;
    }

    public static ActionItem getPendingAction(AlertDialogActivity activity) {
        return activity.pendingAction;
    }
}
