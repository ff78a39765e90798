/*
 * A tap passes the comment's own action item to ActionDispatcher, runs it in the adapter's
 * activity, and gives no extra argument.
 */
package unnamed;

import android.view.View;

/** Runs the action that a comment row offers. */
final class CommentActionClickListener implements View.OnClickListener {
    private final CommentListAdapter adapter;
    private final CommentItem item;

    CommentActionClickListener(CommentListAdapter adapter, CommentItem item, int position) {
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View v) {
        ActionDispatcher.dispatch(adapter.activity, item.action, null);
    }
}
