/*
 * Fetches personal-center data from the page state's request URL and, only for a successful
 * status, posts PersonalCenterLoadResultTask to the view's handler; a failed status or an
 * exception changes nothing on screen.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopPersonalCenterView;

public final class PersonalCenterLoadTask implements Runnable {

	final WeShopPersonalCenterView	view;

	public PersonalCenterLoadTask(WeShopPersonalCenterView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			PersonalCenterResponse response = ApiClient.fetchPersonalCenter(WeShopPersonalCenterView.getActivity(view),
					WeShopPersonalCenterView.getPageState(view).request.url);

			if (response.status.success) {
				WeShopPersonalCenterView.getHandler(view).post(new PersonalCenterLoadResultTask(this, response));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
