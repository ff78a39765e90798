/*
 * Dialog button listener that opens a second alert on the owner's activity. Its positive button
 * hands this listener to LoadContentDialogListener, and its negative button finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.zhui.client2718895.R;

/** Exit button of the load-error dialog: asks once more, offering to load the home content again. */
final class ErrorPrompt implements DialogInterface.OnClickListener {
    final ErrorDialogRunnable owner;

    ErrorPrompt(ErrorDialogRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new AlertDialog.Builder(owner.activity).setIcon(R.drawable.ic_launcher).setTitle(R.string.dialog_title)
                .setMessage(R.string.exit_prompt)
                .setPositiveButton(R.string.Retry, new LoadContentDialogListener(this))
                .setNegativeButton(R.string.exit, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int w) {
                        // This finishes the owner's whole activity, not just the dialog, so the
                        // screen closes.
                        owner.activity.finish();
                    }
                }).show();
    }
}
