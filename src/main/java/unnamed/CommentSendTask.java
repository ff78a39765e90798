/*
 * Sends the list's comment on a worker thread and posts the outcome to the list's handler. A
 * success goes to CommentClearTask and a refusal to CommentSendRefusedTask.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopCommentListView;

/** Sends the comment typed into the list's input; the list shows the result. */
public final class CommentSendTask implements Runnable {
    final WeShopCommentListView view;
    private final String text;

    public CommentSendTask(WeShopCommentListView view, String text) {
        this.view = view;
        this.text = text;
    }

    public void run() {
        try {
            CommentResult result = ApiClient.submitComment(WeShopCommentListView.getActivity(view), 0, text, 0, 0, 0,
                    "", WeShopCommentListView.getActionItem(view).actionParam);
            WeShopCommentListView.getHandler(view).post(result.status.success ? new CommentClearTask(this, result)
                    : new CommentSendRefusedTask(this, result));
        } catch (final Exception e) {
            // Any exception, including a null result or status, shows its message from the
            // handler, because the views belong to the UI thread.
            WeShopCommentListView.getHandler(view).post(new Runnable() {
                public void run() {
                    WeShopCommentListView.showError(view, WeShopCommentListView.getActivity(view), e.getMessage());
                }
            });
        }
    }
}
