/*
 * Prepares the page's reply box for answering a comment. It fills the box with an "@name:" prefix,
 * puts the cursor after it and opens the soft keyboard. It then records the reply-to id and
 * comment id on the page.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.WeShopDetailPageView;

final class ReplyClickListener2 implements View.OnClickListener {
	private CommentListAdapter2 adapter;
	private CommentItem item;
	private int position;

	ReplyClickListener2(CommentListAdapter2 adapter, CommentItem item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	public final void onClick(View v) {
		WeShopDetailPageView.getReplyEditText(adapter.shopView).setBackgroundResource(R.drawable.name_bg_default);
		WeShopDetailPageView.getReplyEditText(adapter.shopView).requestFocus();
		WeShopDetailPageView.setReplyPrefix(adapter.shopView, "@" + item.userName + ":");

		WeShopDetailPageView.getReplyEditText(adapter.shopView).setText(WeShopDetailPageView.getReplyPrefix(adapter.shopView));
		// The prefix is the name plus two characters. For "amy", the text "@amy:" has length 5, so
		// the cursor lands at 5, after the colon.
		WeShopDetailPageView.getReplyEditText(adapter.shopView).setSelection(2 + item.userName.length());

		InputMethodManager inputMethodManager = (InputMethodManager) WeShopDetailPageView.getReplyEditText(adapter.shopView).getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.showSoftInput(WeShopDetailPageView.getReplyEditText(adapter.shopView), 0);

		// The ids come from the list entry at the bound position when the tap happens, while the
		// prefix uses the item captured at bind time.
		WeShopDetailPageView.setReplyToId(adapter.shopView, ((CommentItem) adapter.items.get(position)).replyToId);
		WeShopDetailPageView.setReplyCommentId(adapter.shopView, ((CommentItem) adapter.items.get(position)).commentId);
	}
}
