package unnamed;

import android.view.View;

/** Deletes the signed-in user's comment of a row, on a worker (DeleteCommentTask). */
final class DeleteClickListener implements View.OnClickListener {
    final CommentListAdapter2 adapter;
    final CommentItem item;
    final int position;

    DeleteClickListener(CommentListAdapter2 adapter, CommentItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    public void onClick(View view) {
        new Thread(new DeleteCommentTask(this)).start();
    }
}
