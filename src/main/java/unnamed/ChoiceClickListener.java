/*
 * Handles choices in the detail page's action dialog. Each index maps onto the result's action
 * list, and the one index just past that list retries the page load.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client2718895.view.WeiboDetailPageView;

public final class ChoiceClickListener implements DialogInterface.OnClickListener {
	private WeiboDetailPageView view;
	private ResponseResult result;
	private Context context;
	private CharSequence[] items;

	public ChoiceClickListener(
			WeiboDetailPageView weiboDetailPageView, ResponseResult result,
			Context context, CharSequence[] items) {
		this.view = weiboDetailPageView;
		this.result = result;
		this.context = context;
		this.items = items;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// An index below the action count dispatches that action. An index equal to the count
		// starts a reload thread, but only when retry is not disabled. Larger indexes do nothing.
		// For example, with 3 actions, which=3 reloads.
		if (which < result.actions.size()) {
			ActionDispatcher.dispatch(context, result.actions
					.get(which), null);
		} else if (which == result.actions.size() && !result.retryDisabled) {
			// 重试加载
			new Thread(WeiboDetailPageView
					.getLoadRunnable(view)).start();
		}
	}
}
