/*
 * Retry button of the load error dialog: it starts the list view's load task again on a new
 * thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2718895.view.CListView;

final class RetryOnClickListener implements DialogInterface.OnClickListener {
    private ErrorDialogTask2 parent;

    RetryOnClickListener(ErrorDialogTask2 task) {
        this.parent = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        new Thread(CListView.getLoadTask(parent.parent.listView)).start();
    }
}
