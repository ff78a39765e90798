/*
 * Updates the shop detail view after a comment is posted. It clears, unfocuses and restyles the
 * reply box, hides the soft keyboard, puts the new comment first in the shown comment list and
 * switches to tab 0. The view is reached through owner.owner.view, the WeShopDetailPageView held
 * by the CommentPostClickListener that started the post.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.WeShopDetailPageView;

import java.util.ArrayList;

final class CommentPostedUpdater implements Runnable {
	private CommentPostTask owner;
	private CommentResult result;
	
	CommentPostedUpdater(CommentPostTask owner, CommentResult result) {
		this.owner = owner;
		this.result = result;
	}
	
	@Override
	public final void run() {
		WeShopDetailPageView.getReplyEditText(this.owner.owner.view).setText("");
		
		WeShopDetailPageView.getInputMethodManager(this.owner.owner.view).hideSoftInputFromWindow(WeShopDetailPageView.getReplyEditText(this.owner.owner.view).getWindowToken(), 0);
		
		WeShopDetailPageView.getReplyEditText(this.owner.owner.view).setBackgroundResource(R.drawable.common_personality_textinputlarge);
		
		WeShopDetailPageView.getReplyEditText(this.owner.owner.view).clearFocus();
		
		// An absent or empty list gets a new list holding only the new comment, and the list view
		// is made visible with a new adapter. The other branches reuse the bound adapter and only
		// notify it.
		if (WeShopDetailPageView.getShopInfo(this.owner.owner.view).comments.list == null || WeShopDetailPageView.getShopInfo(this.owner.owner.view).comments.list.size() <= 0) {
			WeShopDetailPageView.getShopInfo(this.owner.owner.view).comments.list = new ArrayList<>();
			
			WeShopDetailPageView.getCommentListView(this.owner.owner.view).setVisibility(View.VISIBLE);
			
			WeShopDetailPageView.getShopInfo(this.owner.owner.view).comments.list.add(this.result.comment);
			
			WeShopDetailPageView.setCommentAdapter(this.owner.owner.view, new CommentListAdapter2(this.owner.owner.view, WeShopDetailPageView.getShopInfo(this.owner.owner.view).comments.list));
			WeShopDetailPageView.getCommentListView(this.owner.owner.view).setAdapter(WeShopDetailPageView.getCommentAdapter(this.owner.owner.view));
		} else {
			if (WeShopDetailPageView.getShopInfo(this.owner.owner.view).comments.list.size() > 0 && WeShopDetailPageView.getShopInfo(this.owner.owner.view).comments.list.size() <= 2) {
				WeShopDetailPageView.getShopInfo(this.owner.owner.view).comments.list.add(0, this.result.comment);
				WeShopDetailPageView.getCommentAdapter(this.owner.owner.view).notifyDataSetChanged();
			} else {
				// With three or more entries, the one at index 2 is removed before the insert, so
				// [a, b, c] becomes [new, a, b]. A list of 1 or 2 just grows by one.
				WeShopDetailPageView.getShopInfo(this.owner.owner.view).comments.list.remove(2);
				WeShopDetailPageView.getShopInfo(this.owner.owner.view).comments.list.add(0, this.result.comment);
				WeShopDetailPageView.getCommentAdapter(this.owner.owner.view).notifyDataSetChanged();
			}
		}
		
		this.owner.owner.view.setTab(0);
	}
}
