/*
 * Handles taps in the content view's action dialog. Indexes below the action count dispatch that
 * response action, and the index equal to the count reloads the content unless retryDisabled is
 * set. With 3 actions, for example, choices 0–2 dispatch, choice 3 retries, and higher indexes do
 * nothing.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client2718895.view.ContentShowView;

/**
 * 文章视图 - 操作触发
 * 
 */
public final class ContentShowActionDialogListener implements
        DialogInterface.OnClickListener {
    private ContentShowView view;
    private ResponseResult actionState;
    private Context context;
    private CharSequence[] sequences;

    public ContentShowActionDialogListener(ContentShowView view,
            ResponseResult state, Context context, CharSequence[] sequences) {
        this.view = view;
        this.actionState = state;
        this.context = context;
        this.sequences = sequences;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which < this.actionState.actions.size()) {
            ActionDispatcher.dispatch(this.context,
                    this.actionState.actions.get(which), null);

        } else if (which == this.actionState.actions.size()
                && !this.actionState.retryDisabled) {
            // The reload runs loadContent on a new thread, off the UI thread.
            new Thread(this.view.loadContent).start();
        }
    }
}
