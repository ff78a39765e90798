/*
 * Fetches one page of the kid=4 list, from the kids query base URL and the view's current kids
 * page. A successful response is posted to the handler as PersonalCenterKidsResultTask; an
 * exception posts PersonalCenterKidsDismissTask so the loading dialog closes.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopPersonalCenterView;

public final class PersonalCenterKidsLoadTask implements Runnable {

	final WeShopPersonalCenterView	view;

	public PersonalCenterKidsLoadTask(WeShopPersonalCenterView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			String	url	= WeShopPersonalCenterView.getKidsQuery(view).baseUrl + "&kid=4";
			KidsListResponse response = ApiClient.fetchKidsList(WeShopPersonalCenterView.getActivity(view), url,
					WeShopPersonalCenterView.getKidsPage(view), 20);

			if (response.status.success) {
				WeShopPersonalCenterView.getHandler(view).post(new PersonalCenterKidsResultTask(this, response));
			}
		} catch (Exception e) {
			WeShopPersonalCenterView.getHandler(view).post(new PersonalCenterKidsDismissTask(this));
			e.printStackTrace();
		}
	}
}
