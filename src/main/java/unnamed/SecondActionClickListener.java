/*
 * Handles the second action button of an order row. A tap opens a dialog titled with the group's
 * second action and showing the group's title. Only its OK button goes on, handing this listener,
 * and so the adapter and the group, to CommentLinkConfirmListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client2718895.R;

/** An order row's second button: asks first, then CommentLinkConfirmListener runs the action. */
final class SecondActionClickListener implements View.OnClickListener {
    final OrderAdapter adapter;
    final OrderGroup group;

    SecondActionClickListener(OrderAdapter adapter, OrderGroup group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        // get(1) needs the group to hold at least two actions. The null cancel listener leaves
        // that button only closing the dialog.
        new AlertDialog.Builder(adapter.activity).setTitle(group.actions.get(1).title)
                .setMessage(group.title)
                .setPositiveButton(R.string.ok, new CommentLinkConfirmListener(this))
                .setNegativeButton(R.string.order_cancel, null).show();
    }
}
