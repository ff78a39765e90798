/*
 * Loads the first page of twenty comments or reviews in the background, then either opens
 * BaseActivity with the result or adds a WeShopCommentListView to the given container. The
 * constructor shows a loading dialog at once, and doInBackground fetches through loadComments into
 * the result field. onPostExecute reads that field, reports failures through
 * ActionDispatcher.showMessage and dismisses the dialog on every path.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.R;
import cn.zhui.client2718895.component.LayoutRelative;
import cn.zhui.client2718895.view.WeShopCommentListView;

public final class CommentLoadTask2 extends AsyncTask {
	/**
	 * Set by loadComments and read by onPostExecute instead of its argument; both hold the same
	 * object, since doInBackground returns this field.
	 */
	private CommentListResponse result;
	private Context context;
	private ActionItem actionItem;
	private LoadingDialog dialog;
	
	private int mode;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private Intent intent;
	
	@Override
	protected final Object doInBackground(Object[] params) {
		return this.loadComments();
	}
	
	@Override
	protected final void onPostExecute(Object o) {
		CommentListResponse result = (CommentListResponse) o;
		
		if (result != null) {
			if (result.status.success) {
				// a negative mode shows the list inline instead of opening a new activity
				if (this.mode >= 0) {
					this.intent = new Intent(this.context, BaseActivity.class);
					
					this.intent.putExtra("Comment", this.result);
					this.intent.putExtra("ActionItem", this.actionItem);
					this.intent.putExtra("ZID", this.actionItem.zid);
					this.intent.putExtra("ActionID", this.actionItem.actionId);
					this.intent.putExtra("SourceID", this.actionItem.sourceId);
					this.intent.putExtra("ActionParam", this.actionItem.actionParam);
					this.intent.putExtra("InnerItem", this.innerItem);
					
					// With NO_HISTORY the started activity is not kept on the back stack once the
					// user leaves it.
					if (!this.actionItem.keepHistory) {
						this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					
					// Mode 0 starts the activity plainly and mode 1 starts it for a result with
					// request code 60234; any other non-negative mode builds the intent but starts
					// nothing.
					if (this.mode == 0) {
						this.context.startActivity(this.intent);
					} else if (this.mode == 1) {
						((Activity) this.context).startActivityForResult(this.intent, 60234);
					}
				} else {
					WeShopCommentListView listView = new WeShopCommentListView(this.context);
					listView.setLayoutParams(this.layoutParams);
					listView.bind((BaseActivity) this.context, this.actionItem, this.result);
					this.container.addView(listView);
				}
			} else {
				ActionDispatcher.showMessage((Activity) this.context, this.result.status.message, this.result.status);
			}
		} else {
			// A null result, from a caught exception or a null response, shows the generic loading
			// error with no status.
			ActionDispatcher.showMessage((Activity) this.context, this.context.getString(R.string.generic_loading_error), null);
		}
		
		this.dialog.dismiss();
		
		super.onPostExecute(result);
	}
	
	public CommentLoadTask2(Context context, ActionItem actionItem, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.actionItem = actionItem;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		
		this.dialog = LoadingDialog.create(context);
		this.dialog.show();
	}
	
	private CommentListResponse loadComments() {
		try {
			if (this.actionItem.actionType == ActionDispatcher.REVIEW_LIST) {
				// Both branches ask for page 1 with 20 entries; only the endpoint differs.
				this.result = ApiClient.fetchReviewList(this.context, this.actionItem.actionParam, 1, 20);
			} else {
				this.result = ApiClient.fetchCommentList(this.context, this.actionItem.actionParam, 1, 20);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		return this.result;
	}
}
