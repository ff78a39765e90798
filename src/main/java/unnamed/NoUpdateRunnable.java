/*
 * Runs when an update check finds no newer version. It reaches the options screen through the
 * check task's owner, closes the screen's progress dialog and shows the server's status message as
 * a long toast.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2718895.OptionListActivity;

/** No newer version: shows the server's word on it. */
final class NoUpdateRunnable implements Runnable {
    final UpdateCheckTask task;
    final UpdateInfo info;

    NoUpdateRunnable(UpdateCheckTask task, UpdateInfo info) {
        this.task = task;
        this.info = info;
    }

    public final void run() {
        OptionListActivity activity = task.owner.adapter.activity;
        OptionListActivity.getProgressDialog(activity).dismiss();
        Toast.makeText(activity, info.status.message, Toast.LENGTH_LONG).show();
    }
}
