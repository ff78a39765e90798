/*
 * Click handler for the person detail page's action dialog; it dispatches a response action or
 * reloads the page. With 2 actions, for example, indexes 0 and 1 dispatch, index 2 reloads, and
 * anything higher does nothing.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client2718895.view.PersonDetailPageView;

/**
 * 操作触发器
 * 
 */
public final class PersonDetailActionDialogListener implements
        DialogInterface.OnClickListener {
    private PersonDetailPageView view;
    private ResponseResult actionState;
    private Context context;
    private CharSequence[] sequences;

    public PersonDetailActionDialogListener(PersonDetailPageView view,
            ResponseResult state, Context context,
            CharSequence[] sequences) {
        this.view = view;
        this.actionState = state;
        this.context = context;
        this.sequences = sequences;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The first entries are the response actions; the entry right after them reloads the
        // person page unless the response disables retry.
        if (which < this.actionState.actions.size()) {
            ActionDispatcher.dispatch(this.context,
                    this.actionState.actions.get(which), null);

        } else if (which == this.actionState.actions.size()
                && !this.actionState.retryDisabled) {
            // The load task comes from PersonDetailPageView.getLoadTask and runs on a new thread,
            // off the UI thread.
            new Thread(PersonDetailPageView.getLoadTask(this.view)).start();
        }
    }

}
