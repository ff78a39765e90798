/*
 * Opens a review's replies by dispatching a comment-list action titled with the author's name. Its
 * parameter names the review; for example, id 7 gives "&ReviewID=7".
 */
package unnamed;

import android.view.View;

/** Opens the replies to a review, as a comment list of their own. */
final class CommentReplyLayoutClickListener implements View.OnClickListener {
    private final CommentListAdapter adapter;
    private final CommentItem item;

    CommentReplyLayoutClickListener(CommentListAdapter adapter, CommentItem item, CommentViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View v) {
        ActionItem replies = new ActionItem();
        replies.actionType = ActionDispatcher.COMMENT_LIST;
        replies.title = item.userName;
        replies.actionParam = "&ReviewID=" + item.commentId;
        ActionDispatcher.dispatch(adapter.activity, replies, null);
    }
}
