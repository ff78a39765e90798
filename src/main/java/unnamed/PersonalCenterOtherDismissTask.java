/*
 * Closes the personal-center loading dialog; PersonalCenterOtherLoadTask posts it to the view's
 * handler when the kid=3 list request throws.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopPersonalCenterView;

final class PersonalCenterOtherDismissTask implements Runnable {

	private PersonalCenterOtherLoadTask	task;

	PersonalCenterOtherDismissTask(PersonalCenterOtherLoadTask loadTask) {
		this.task = loadTask;
	}

	@Override
	public final void run() {
		WeShopPersonalCenterView.getLoadingDialog(task.view).dismiss();
	}
}
