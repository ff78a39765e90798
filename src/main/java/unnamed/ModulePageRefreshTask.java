/*
 * Shows the stored ResponseResult in the module page's result dialog, using the page's activity;
 * it holds only the controller and that result.
 */
package unnamed;

import cn.zhui.client2718895.view.ModulePageView;

final class ModulePageRefreshTask implements Runnable {
	private ModulePageController controller;
	private ResponseResult response;

	ModulePageRefreshTask(ModulePageController controller,
			ResponseResult response) {
		this.controller = controller;
		this.response = response;
	}

	public final void run() {
		this.controller.view.showResultDialog(
				ModulePageView.getActivity(this.controller.view), this.response);
	}
}
