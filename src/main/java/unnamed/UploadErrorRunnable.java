/*
 * Runs when a picture upload fails. It sets that picture's deletable flag in the evaluation view's
 * adapter to 1, redraws the grid and shows the upload-failed alert.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopEvaluationView;

/** A picture failed to upload: says so, and the picture may be deleted. */
final class UploadErrorRunnable implements Runnable {
    private final UploadTask task;

    UploadErrorRunnable(UploadTask task) {
        this.task = task;
    }

    public void run() {
        WeShopEvaluationView.getPicAdapter(task.view).getPicItem(task.position).deletable = 1;
        // Without this notify the grid would not redraw the changed flag.
        WeShopEvaluationView.getPicAdapter(task.view).notifyDataSetChanged();
        WeShopEvaluationView.showAlert(task.view, WeShopEvaluationView.getActivity(task.view),
                WeShopEvaluationView.getActivity(task.view).getString(cn.zhui.client2718895.R.string.upload_failed));
    }
}
