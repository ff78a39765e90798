/*
 * Puts a fetched page of the kid=3 list on screen as PersonalCenterKidsResultTask does, but keeps
 * items that lack a cover URL. It records current and total pages, closes the loading dialog and
 * appends or replaces the list data.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.WeShopPersonalCenterView;

final class PersonalCenterOtherResultTask implements Runnable {

	private PersonalCenterOtherLoadTask	task;
	private KidsListResponse	result;

	PersonalCenterOtherResultTask(PersonalCenterOtherLoadTask loadTask, KidsListResponse response) {
		this.task = loadTask;
		this.result = response;
	}

	@Override
	public final void run() {
		WeShopPersonalCenterView.setOtherPage(task.view, result.paging.currentPage);
		WeShopPersonalCenterView.setOtherTotal(task.view, result.paging.totalPages);

		// Last page is set when current page equals the total, for example page 2 of 2, and
		// cleared otherwise.
		if (WeShopPersonalCenterView.getOtherPage(task.view) == WeShopPersonalCenterView.getOtherTotal(task.view)) {
			WeShopPersonalCenterView.getListView(task.view).isLastPage = true;
		} else {
			WeShopPersonalCenterView.getListView(task.view).isLastPage = false;
		}

		WeShopPersonalCenterView.getLoadingDialog(task.view).dismiss();

		WeShopPersonalCenterView.applyOtherResponse(task.view, result);

		// Page 2 and later are appended and the adapter notified, so the adapter must already
		// exist from an earlier page-1 result.
		if (WeShopPersonalCenterView.getOtherPage(task.view) > 1) {
			// 加载下一页
			WeShopPersonalCenterView.getOtherItems(task.view).addAll(result.items);
			WeShopPersonalCenterView.getOtherAdapter(task.view).notifyDataSetChanged();
		} else {
			WeShopPersonalCenterView.setOtherItems(task.view, result.items);
			// On page 1 an existing adapter is reused only while the list-set-up flag is on, and
			// the flag is then cleared; otherwise a new KidsAdapter over the stored items is set
			// on the list view.
			if (WeShopPersonalCenterView.isListSetUp(task.view) && WeShopPersonalCenterView.getOtherAdapter(task.view) != null) {
				WeShopPersonalCenterView.getOtherAdapter(task.view).items = result.items;
				WeShopPersonalCenterView.getOtherAdapter(task.view).notifyDataSetChanged();
				WeShopPersonalCenterView.setListSetUp(task.view, false);
			} else {
				WeShopPersonalCenterView.setOtherAdapter(task.view, new KidsAdapter(task.view,
						WeShopPersonalCenterView.getActivity(task.view), WeShopPersonalCenterView.getOtherItems(task.view)));
				WeShopPersonalCenterView.getListView(task.view).setAdapter(WeShopPersonalCenterView.getOtherAdapter(task.view));
			}
		}

		// Visibility follows the stored item count, so an empty first page shows the empty view.
		if (WeShopPersonalCenterView.getOtherItems(task.view).size() > 0) {
			WeShopPersonalCenterView.getListView(task.view).setVisibility(View.VISIBLE);
			WeShopPersonalCenterView.getEmptyView(task.view).setVisibility(View.GONE);
		} else {
			WeShopPersonalCenterView.getListView(task.view).setVisibility(View.GONE);
			WeShopPersonalCenterView.getEmptyView(task.view).setVisibility(View.VISIBLE);
		}

	}
}
