/*
 * Runs when the update check fails. It closes the options screen's progress dialog and shows a
 * long toast of the error text, a colon and the exception's message.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2718895.OptionListActivity;
import cn.zhui.client2718895.R;

/** The update check failed: shows why. */
final class UpdateErrorRunnable implements Runnable {
    final UpdateCheckTask task;
    final Exception error;

    UpdateErrorRunnable(UpdateCheckTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    public final void run() {
        OptionListActivity activity = task.owner.adapter.activity;
        OptionListActivity.getProgressDialog(activity).dismiss();
        // A null exception message shows as "null" after the colon, by string concatenation.
        Toast.makeText(activity, activity.getString(R.string.error) + ": " + error.getMessage(), Toast.LENGTH_LONG).show();
    }
}
