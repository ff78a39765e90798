/*
 * Runs only the first of a list of actions through ActionDispatcher. The two extra constructors
 * take the context and the action list from a feed or microblog adapter and its item.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

import cn.zhui.client2718895.BaseActivity;

/** A row's tap, or its button with a single action: runs the row's first action. */
class SingleActionClickListener implements View.OnClickListener {
    private final BaseActivity activity;
    private final ArrayList<ActionItem> actions;

    SingleActionClickListener(BaseActivity activity, ArrayList<ActionItem> actions) {
        this.activity = activity;
        this.actions = actions;
    }

    SingleActionClickListener(FeedAdapter adapter, GridItem item) {
        this(adapter.context, item.actions);
    }

    SingleActionClickListener(MicroblogAdapter adapter, ItemData item) {
        this(adapter.context, item.actions);
    }

    @Override
    public void onClick(View v) {
        // An empty list makes the tap do nothing, and actions after the first are never run.
        if (!actions.isEmpty()) ActionDispatcher.dispatch(activity, actions.get(0), null);
    }
}
