/*
 * Runs on the UI thread after a page of personal center data arrives. It flattens every entry's
 * group items into the view's item list and rebuilds display items from that list. Later pages
 * notify the existing adapter, a refresh replaces page one's items, and a first load creates the
 * adapter. Finally it shows either the list or the empty view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.WeShopPersonalCenterView;

// 列表数据获取成功，并更新到ui
final class PersonalCenterUpdater implements Runnable
{
	private KidsListResponse result;
	private PersonalCenterLoader2 loader;

	PersonalCenterUpdater(PersonalCenterLoader2 loader, KidsListResponse result)
	{
		this.loader = loader;
		this.result = result;
	}

	@Override
	public final void run()
	{
		int i, j;

		// The loading dialog is closed first, so it goes away on every path below.
		WeShopPersonalCenterView.getLoadingDialog(this.loader.view).dismiss();

		WeShopPersonalCenterView.setResponse(this.loader.view, result);

		// 第二页及以后的数据
		if (WeShopPersonalCenterView.getCurrentPage(this.loader.view) > 1)
		{
			// Later pages add every item of every entry's group, as page one does.
			for (i = 0; i < result.entries.size(); i++)
			{
				WeShopPersonalCenterView.getItems(this.loader.view).addAll(result.entries.get(i).group.items);
			}

			// Display items are rebuilt from the whole accumulated list, not only from this page.
			WeShopPersonalCenterView.setDisplayItems(this.loader.view, WeShopPersonalCenterView.buildDisplayItems(this.loader.view, WeShopPersonalCenterView.getItems(this.loader.view)));

			WeShopPersonalCenterView.getAdapter(this.loader.view).notifyDataSetChanged();
		}
		else
		{
			// 刷新时重新填充数据
			if (WeShopPersonalCenterView.isRefreshing(this.loader.view) && WeShopPersonalCenterView.getAdapter(this.loader.view) != null)
			{
				// Clearing drops the earlier pages, so a refresh starts again from page one's
				// data.
				WeShopPersonalCenterView.getItems(this.loader.view).clear();
				for (i = 0; i < result.entries.size(); i++)
				{
					for (j = 0; j < result.entries.get(i).group.items.size(); j++)
					{
						WeShopPersonalCenterView.getItems(this.loader.view).add(result.entries.get(i).group.items.get(j));
					}
				}

				WeShopPersonalCenterView.setDisplayItems(this.loader.view, WeShopPersonalCenterView.buildDisplayItems(this.loader.view, WeShopPersonalCenterView.getItems(this.loader.view)));

				// The adapter is pointed at the new display list before notifying, because the
				// setter above replaces the view's list.
				WeShopPersonalCenterView.getAdapter(this.loader.view).displayItems = WeShopPersonalCenterView.getDisplayItems(this.loader.view);
				WeShopPersonalCenterView.getAdapter(this.loader.view).notifyDataSetChanged();
				// With the flag cleared, the next page-one result takes the first-load branch.
				WeShopPersonalCenterView.setRefreshing(this.loader.view, false);
			}
			// 首次加载数据
			else
			{
				// This path runs when no refresh is pending or no adapter exists yet. It creates a
				// new adapter over the display items and sets it on the list.
				for (i = 0; i < result.entries.size(); i++)
				{
					for (j = 0; j < result.entries.get(i).group.items.size(); j++)
					{
						WeShopPersonalCenterView.getItems(this.loader.view).add(result.entries.get(i).group.items.get(j));
					}
				}

				WeShopPersonalCenterView.setDisplayItems(this.loader.view, WeShopPersonalCenterView.buildDisplayItems(this.loader.view, WeShopPersonalCenterView.getItems(this.loader.view)));

				WeShopPersonalCenterView.setAdapter(this.loader.view, new PersonalCenterAdapter(this.loader.view, WeShopPersonalCenterView.getActivity(this.loader.view), WeShopPersonalCenterView.getDisplayItems(this.loader.view)));
				WeShopPersonalCenterView.getListView(this.loader.view).setAdapter(WeShopPersonalCenterView.getAdapter(this.loader.view));
			}
		}

		// Visibility follows the accumulated item count. A response whose groups are all empty on
		// a first load therefore shows the empty view.
		if (WeShopPersonalCenterView.getItems(this.loader.view).size() > 0)
		{
			WeShopPersonalCenterView.getListView(this.loader.view).setVisibility(View.VISIBLE);
			WeShopPersonalCenterView.getEmptyView(this.loader.view).setVisibility(View.GONE);
		}
		else
		{
			WeShopPersonalCenterView.getEmptyView(this.loader.view).setVisibility(View.VISIBLE);
			WeShopPersonalCenterView.getListView(this.loader.view).setVisibility(View.GONE);
		}
	}
}
