/*
 * Applies a fetched comment page to the list view. On a refresh it first empties the shared
 * comment list. It then appends the response items and either notifies the existing adapter or,
 * for page 1, builds a fresh one. The adapter holds this same comment list, so adding to it and
 * calling notifyDataSetChanged is what updates the rows.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopCommentListView;

import java.util.Iterator;

public final class CommentAppendTask implements Runnable {
	private WeShopCommentListView view;

	public CommentAppendTask(WeShopCommentListView view) {
		this.view = view;
	}

	public final void run() {
		// The clear happens before the response is checked, so a refresh that returns no items
		// leaves the list empty.
		if (WeShopCommentListView.isRefreshing(this.view)) {
			WeShopCommentListView.getComments(this.view).clear();
			WeShopCommentListView.getAdapter(this.view).notifyDataSetChanged();
		}
		// An empty page adds nothing; it only clears the loading flag.
		if (WeShopCommentListView.getResponse(this.view).items.size() > 0) {
			Iterator iterator = WeShopCommentListView.getResponse(this.view).items.iterator();
			while (iterator.hasNext()) {
				CommentItem item = (CommentItem) iterator.next();
				WeShopCommentListView.getComments(this.view).add(item);
			}
			// Later pages only refresh the existing adapter
			if (WeShopCommentListView.getPage(this.view) > 1) {
				WeShopCommentListView.getAdapter(this.view)
						.notifyDataSetChanged();
			} else {
				WeShopCommentListView.setAdapter(
						this.view,
						new CommentListAdapter(this.view,
								WeShopCommentListView.getActivity(this.view),
								WeShopCommentListView.getItemType(this.view),
								WeShopCommentListView.getComments(this.view)));
				WeShopCommentListView.getListView(this.view).setAdapter(
						WeShopCommentListView.getAdapter(this.view));
			}
		}
		// Runs on every path, so the loading flag drops even when nothing was appended.
		WeShopCommentListView.setLoading(this.view, false);
	}
}
