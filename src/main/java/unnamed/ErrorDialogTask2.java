/*
 * LoadTask posts this Runnable to the list view's handler after a load throws. It shows an error
 * dialog with the exception message. Its retry button restarts loading and its close button
 * finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.CListView;

final class ErrorDialogTask2 implements Runnable {
    private Exception error;
    final LoadTask parent;

    ErrorDialogTask2(LoadTask parent, Exception exception) {    //类的构造函数，初始化两个数据
        this.parent = parent;
        this.error = exception;
    }

    @Override
    public final void run() {
        // Any exception while building or showing the dialog is ignored.
        try {
            new AlertDialog.Builder(CListView.getActivity(parent.listView))
                    .setIcon(R.drawable.ic_error)
                    .setTitle(R.string.error)
                    .setMessage(error.getMessage())
                    .setPositiveButton(R.string.try_again, new RetryOnClickListener(this))
                    .setNegativeButton(R.string.close, new FinishOnClickListener(this))
                    .show();
        } catch (Exception e) {
        }
    }
}
