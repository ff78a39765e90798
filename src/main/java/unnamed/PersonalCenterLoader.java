/*
 * Fetches the personal center list for the view's user and current page, 20 entries, and posts a
 * PersonalCenterUpdater with the response. An unsuccessful status posts nothing, and an exception
 * posts a PersonalCenterErrorHandler. Both of these wrap a new PersonalCenterLoader2 for the same
 * view.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopPersonalCenterView;

/**
 * 加载当前页数据
 */
public final class PersonalCenterLoader implements Runnable {
	
	public PersonalCenterLoader(WeShopPersonalCenterView view) {
		this.view = view;
	}
	
	final WeShopPersonalCenterView view;
	
	@Override
	public final void run() {
		try {
			KidsListResponse response = ApiClient.fetchKidsList(WeShopPersonalCenterView.getActivity(view),
					WeShopPersonalCenterView.getUserInfo(view).userId,
					WeShopPersonalCenterView.getCurrentPage(view),
					20);
			if (response.status.success) {
				WeShopPersonalCenterView.getHandler(view)
						.post(new PersonalCenterUpdater(new PersonalCenterLoader2(view), response));
			}
		} catch (Exception e) {
			WeShopPersonalCenterView.getHandler(view)
					.post(new PersonalCenterErrorHandler(new PersonalCenterLoader2(view)));
			e.printStackTrace();
		}
	}
}
