/*
 * Hides the personal-center loading view by setting it to GONE when run, so it no longer takes
 * layout space.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.WeShopPersonalCenterView;

public final class PersonalCenterHideTask implements Runnable {

	private WeShopPersonalCenterView	view;

	public PersonalCenterHideTask(WeShopPersonalCenterView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		WeShopPersonalCenterView.getLoadingView(view).setVisibility(View.GONE);
	}
}
