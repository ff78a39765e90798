/*
 * Posted to the UI handler when loading the personal center list throws, and it only closes the
 * loading dialog.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopPersonalCenterView;

final class PersonalCenterErrorHandler implements Runnable {

	private PersonalCenterLoader2 loader;

	PersonalCenterErrorHandler(PersonalCenterLoader2 loader) {
		this.loader = loader;
	}

	@Override
	public final void run() {
		WeShopPersonalCenterView.getLoadingDialog(this.loader.view).dismiss();
	}
}
