/*
 * Puts a fetched page of the kid=4 list on screen: drops items without a cover URL, records
 * current and total pages, closes the loading dialog, then appends or replaces the list data. The
 * list shows when any items remain and the empty view otherwise.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.WeShopPersonalCenterView;

final class PersonalCenterKidsResultTask implements Runnable {

	private PersonalCenterKidsLoadTask	task;
	private KidsListResponse	result;

	PersonalCenterKidsResultTask(PersonalCenterKidsLoadTask loadTask, KidsListResponse response) {
		this.task = loadTask;
		this.result = response;
	}

	@Override
	public final void run() {
		// 过滤无效item
		for (int i = 0; i < result.items.size(); i++) {
			// Stepping i back after a removal keeps the next item from being skipped: for [A
			// without cover, B], A is removed at i = 0, i becomes -1 and the loop checks B at
			// index 0.
			if (result.items.get(i).detail.coverUrl == null) {
				result.items.remove(i);
				i--;
			}
		}

		WeShopPersonalCenterView.setKidsPage(task.view, result.paging.currentPage);
		WeShopPersonalCenterView.setKidsTotal(task.view, result.paging.totalPages);

		// The list is flagged as the last page when the current page equals the total, for example
		// page 3 of 3.
		if (WeShopPersonalCenterView.getKidsPage(task.view) == WeShopPersonalCenterView.getKidsTotal(task.view)) {
			WeShopPersonalCenterView.getListView(task.view).isLastPage = true;
		} else {
			WeShopPersonalCenterView.getListView(task.view).isLastPage = false;
		}

		WeShopPersonalCenterView.getLoadingDialog(task.view).dismiss();

		WeShopPersonalCenterView.applyKidsResponse(task.view, result);

		// 加载下一页
		if (WeShopPersonalCenterView.getKidsPage(task.view) > 1) {
			WeShopPersonalCenterView.getKidsItems(task.view).addAll(result.items);
			WeShopPersonalCenterView.getKidsAdapter(task.view).notifyDataSetChanged();
		} else {
			WeShopPersonalCenterView.setKidsItems(task.view, result.items);
			if (WeShopPersonalCenterView.isListSetUp(task.view) && WeShopPersonalCenterView.getKidsAdapter(task.view) != null) {
				WeShopPersonalCenterView.getKidsAdapter(task.view).items = result.items;
				WeShopPersonalCenterView.getKidsAdapter(task.view).notifyDataSetChanged();
				WeShopPersonalCenterView.setListSetUp(task.view, false);
			} else {
				WeShopPersonalCenterView.setKidsAdapter(task.view, new KidsAdapter(task.view,
						WeShopPersonalCenterView.getActivity(task.view), WeShopPersonalCenterView.getKidsItems(task.view)));
				WeShopPersonalCenterView.getListView(task.view).setAdapter(WeShopPersonalCenterView.getKidsAdapter(task.view));
			}
		}

		if (WeShopPersonalCenterView.getKidsItems(task.view).size() > 0) {
			WeShopPersonalCenterView.getEmptyView(task.view).setVisibility(View.GONE);
			WeShopPersonalCenterView.getListView(task.view).setVisibility(View.VISIBLE);
		} else {
			WeShopPersonalCenterView.getEmptyView(task.view).setVisibility(View.VISIBLE);
			WeShopPersonalCenterView.getListView(task.view).setVisibility(View.GONE);
		}

	}
}
