/*
 * Opens the author's home page by building a home-page action whose parameter carries the user id;
 * for example, id 42 gives "&hpUid=42".
 */
package unnamed;

import android.view.View;

/** Opens the home page of the comment's author. */
final class CommentAvatarClickListener implements View.OnClickListener {
    private final CommentListAdapter adapter;
    private final CommentItem item;

    CommentAvatarClickListener(CommentListAdapter adapter, CommentItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View v) {
        // An author without a positive id has no page, so the tap does nothing.
        if (item.userId <= 0L) return;
        ActionItem home = new ActionItem();
        home.actionType = ActionDispatcher.HOME_PAGE;
        home.actionParam = "&hpUid=" + item.userId;
        ActionDispatcher.dispatch(adapter.activity, home, null);
    }
}
