package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.zhui.client2718895.R;

/** The automatic registration was refused or failed: shows the server's reason (or that the request failed) and offers to try again. */
public final class AutoRegisterFailedRunnable implements Runnable {
    private final AutoRegisterTask task;

    public AutoRegisterFailedRunnable(AutoRegisterTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        new AlertDialog.Builder(task.context).setIcon(R.drawable.ic_launcher).setTitle(R.string.dialog_title)
                .setMessage(task.result != null ? task.result.status.message : task.context.getString(R.string.request_failed)).setCancelable(false)
                .setPositiveButton(R.string.Retry, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        new AutoRegisterTask(task.context).execute();
                    }
                }).show();
    }
}
