/*
 * Closes the personal-center loading dialog; PersonalCenterKidsLoadTask posts it to the view's
 * handler when the kid=4 list request throws.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopPersonalCenterView;

final class PersonalCenterKidsDismissTask implements Runnable {

	private PersonalCenterKidsLoadTask	task;

	PersonalCenterKidsDismissTask(PersonalCenterKidsLoadTask loadTask) {
		this.task = loadTask;
	}

	@Override
	public final void run() {
		WeShopPersonalCenterView.getLoadingDialog(task.view).dismiss();
	}
}
