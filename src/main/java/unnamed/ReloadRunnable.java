package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.zhui.client2718895.R;

/** The automatic registration was refused: shows the server's reason and offers to try again. */
public final class ReloadRunnable implements Runnable {
    private final AutoRegisterTask task;

    public ReloadRunnable(AutoRegisterTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        new AlertDialog.Builder(task.context).setIcon(R.drawable.ic_launcher).setTitle(R.string.dialog_title)
                .setMessage(task.result.status.message).setCancelable(false)
                .setPositiveButton(R.string.Retry, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        new AutoRegisterTask(task.context).execute();
                    }
                }).show();
    }
}
