/*
 * Shows a chooser dialog of a row's visible actions and dispatches the one picked. Both package
 * constructors take the row's action list and keep only the unhidden actions, in their original
 * order. The first click builds a dialog from that list, and the dialog's own click runs the
 * chosen entry.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;

import cn.zhui.client2718895.BaseActivity;

/** A row's button with several actions: a chooser of its visible actions; the chosen one runs. */
final class ItemActionsClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    private final BaseActivity activity;
    private final ArrayList<ActionItem> actions = new ArrayList<ActionItem>();

    private ItemActionsClickListener(BaseActivity activity, ArrayList<ActionItem> all) {
        this.activity = activity;
        // Hidden actions are left out here, so the dialog's positions line up with this list and
        // not with the row's full list.
        for (ActionItem action : all) if (!action.hidden) actions.add(action);
    }

    ItemActionsClickListener(MicroblogAdapter adapter, ItemData item) {
        this(adapter.context, item.actions);
    }

    ItemActionsClickListener(FeedAdapter adapter, GridItem item) {
        this(adapter.context, item.actions);
    }

    @Override
    public void onClick(View v) {
        // There is one label per visible action, in list order; an action's null title gives an
        // empty entry.
        CharSequence[] labels = new CharSequence[actions.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = actions.get(i).title;
        new AlertDialog.Builder(activity).setItems(labels, this).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The position `which` indexes the filtered list, so with actions [A, hidden B, C] a tap
        // on the second entry runs C.
        ActionDispatcher.dispatch(activity, actions.get(which), null);
    }
}
