/*
 * Runs once an update check has found a newer version. It closes the options screen's progress
 * dialog, then shows the given message in an update dialog. Download hands the URL to
 * startActivity as an ACTION_VIEW intent, and Cancel only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client2718895.OptionListActivity;
import cn.zhui.client2718895.R;

/** A newer version is out: says which, and offers its download in the browser. */
final class ShowUpdateDialogRunnable implements Runnable {
    final UpdateCheckTask task;
    final String message;
    final String downloadUrl;

    ShowUpdateDialogRunnable(UpdateCheckTask task, String message, String downloadUrl) {
        this.task = task;
        this.message = message;
        this.downloadUrl = downloadUrl;
    }

    public final void run() {
        final OptionListActivity activity = task.owner.adapter.activity;
        // The progress dialog is closed first so it does not stay up behind the update dialog.
        OptionListActivity.getProgressDialog(activity).dismiss();
        new AlertDialog.Builder(activity).setTitle(R.string.option_update).setMessage(message)
                .setPositiveButton(R.string.update_download, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
                    }
                }).setNegativeButton(R.string.cancel, null).show();
    }
}
