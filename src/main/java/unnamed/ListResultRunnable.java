/*
 * Posted to the page's handler when a list page load fails; hands the failed status to the page's
 * error dialog.
 */
package unnamed;

import cn.zhui.client2718895.view.WeiboDetailPageView;

final class ListResultRunnable implements Runnable {
	private ListLoadRunnable source;
	private ResponseResult status;

	ListResultRunnable(ListLoadRunnable source, ResponseResult status) {
		this.source = source;
		this.status = status;
	}

	public final void run() {
		source.view.showErrorDialog(WeiboDetailPageView.getActivity(source.view),
				status);
	}
}
