package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client2718895.view.WeiboDetailPageView;

public final class ChoiceClickListener implements DialogInterface.OnClickListener {
	private WeiboDetailPageView view;
	private ResponseResult con;
	private Context context;
	private CharSequence[] items;

	public ChoiceClickListener(
			WeiboDetailPageView weiboDetailPageView, ResponseResult con,
			Context context, CharSequence[] items) {
		this.view = weiboDetailPageView;
		this.con = con;
		this.context = context;
		this.items = items;
	}

	/**
	 * Choices map in order: the result's actions first, then a retry entry at index actions.size()
	 * unless retry is disabled. Any other index does nothing.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		if (which < con.actions.size()) {
			ActionDispatcher.dispatch(context, con.actions
					.get(which), null);
		} else if (which == con.actions.size() && !con.retryDisabled) {
			// 重试加载
			new Thread(WeiboDetailPageView
					.getLoadRunnable(view)).start();
		}
	}
}
