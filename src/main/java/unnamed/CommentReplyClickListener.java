/*
 * Starts a reply in the comment list's input: the text becomes "@name:", the cursor moves to its
 * end, and the box takes focus with the soft keyboard shown.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client2718895.view.WeShopCommentListView;

/** Answers a comment: the input starts with "@name:" and takes the focus. */
final class CommentReplyClickListener implements View.OnClickListener {
    private final CommentListAdapter adapter;
    private final CommentItem item;

    CommentReplyClickListener(CommentListAdapter adapter, CommentItem item, int position) {
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View v) {
        EditText input = WeShopCommentListView.getCommentInput(adapter.view);
        input.setText("@" + item.userName + ":");
        // With the cursor after the prefix, typing extends the reply instead of going before it.
        input.setSelection(input.length());
        input.requestFocus();
        WeShopCommentListView.getInputMethodManager(adapter.view).showSoftInput(input, 0);
    }
}
