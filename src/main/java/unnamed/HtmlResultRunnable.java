/*
 * Posted to the page's handler when the HTML load returns a failure status; hands that status to
 * the page's error dialog.
 */
package unnamed;

import cn.zhui.client2718895.view.WeiboDetailPageView;

final class HtmlResultRunnable implements Runnable {
	private HtmlLoadRunnable source;
	private ResponseResult status;

	HtmlResultRunnable(HtmlLoadRunnable source, ResponseResult status) {
		this.source = source;
		this.status = status;
	}

	public final void run() {
		source.view.showErrorDialog(WeiboDetailPageView.getActivity(source.view), status);
	}
}
