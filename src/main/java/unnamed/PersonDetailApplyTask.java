/*
 * Shows a failed load status in the person page's result dialog; PersonDetailLoadTask posts it to
 * the page's handler when the response reports no success.
 */
package unnamed;

import cn.zhui.client2718895.view.PersonDetailPageView;

final class PersonDetailApplyTask implements Runnable {
	private PersonDetailLoadTask loader;
	private ResponseResult result;

	PersonDetailApplyTask(PersonDetailLoadTask loader, ResponseResult result) {
		this.loader = loader;
		this.result = result;
	}

	public final void run() {
		this.loader.view.showResultDialog(PersonDetailPageView.getActivity(this.loader.view), this.result);
	}
}
