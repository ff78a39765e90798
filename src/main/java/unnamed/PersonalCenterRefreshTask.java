/*
 * Runs loadPersonalCenter on the held view when executed, letting the reload be handed around as a
 * plain Runnable.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopPersonalCenterView;

public final class PersonalCenterRefreshTask implements Runnable {

	private WeShopPersonalCenterView	view;

	public PersonalCenterRefreshTask(WeShopPersonalCenterView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		WeShopPersonalCenterView.loadPersonalCenter(view);
	}
}
