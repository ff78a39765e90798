/*
 * Runnable that creates and shows an AlertDialog from a prepared builder; it must run on the UI
 * thread, and the view argument is not kept.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2718895.view.ContentShowView;

/**
 * 显示对话框任务
 * 
 */
public final class ShowDialogTask implements Runnable {
    private AlertDialog.Builder builder;

    public ShowDialogTask(ContentShowView view,
            AlertDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void run() {
        builder.create().show();
    }
}
