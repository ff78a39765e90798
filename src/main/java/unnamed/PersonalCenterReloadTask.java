/*
 * Calls loadPersonalCenter on the held view each time it runs, the same action as
 * PersonalCenterRefreshTask.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopPersonalCenterView;

public final class PersonalCenterReloadTask implements Runnable {

	private WeShopPersonalCenterView	view;

	public PersonalCenterReloadTask(WeShopPersonalCenterView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		WeShopPersonalCenterView.loadPersonalCenter(view);
	}
}
