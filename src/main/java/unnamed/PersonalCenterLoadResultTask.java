/*
 * Marks the personal-center page as loaded, labels it and stores the returned data when present;
 * PersonalCenterLoadTask posts it to the handler on success.
 */
package unnamed;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.WeShopPersonalCenterView;

final class PersonalCenterLoadResultTask implements Runnable {

	private PersonalCenterLoadTask task;
	private PersonalCenterResponse result;

	PersonalCenterLoadResultTask(PersonalCenterLoadTask loadTask, PersonalCenterResponse response) {
		this.task = loadTask;
		this.result = response;
	}

	@Override
	public final void run() {
		WeShopPersonalCenterView.getPageState(task.view).loaded = true;

		// The post-increment shows the current page number and then advances it: with pageNumber 1
		// the label ends in " 1" and pageNumber becomes 2.
		WeShopPersonalCenterView.getPageLabel(task.view).setText(
				WeShopPersonalCenterView.getActivity(task.view).getResources().getString(R.string.category_default) + " "
						+ WeShopPersonalCenterView.getPageState(task.view).pageNumber++);
		WeShopPersonalCenterView.getStatusView(task.view)
				.setText(WeShopPersonalCenterView.getActivity(task.view).getResources().getString(R.string.loading_success));

		// 插入数据
		if (result.data != null) {
			WeShopPersonalCenterView.getPageState(task.view).data = result.data;
		}
	}
}
