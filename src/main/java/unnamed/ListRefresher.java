package unnamed;

import android.view.View;
import cn.zhui.client2718895.view.CListFullView;

import java.util.Iterator;

/**
 * Merges the newly loaded page into the view's lists and updates or replaces the adapter. It
 * touches views, so it belongs on the UI thread.
 */
public final class ListRefresher implements Runnable
{
	private CListFullView listView;

	public ListRefresher(CListFullView view)
	{
		this.listView = view;
	}

	@Override
	public final void run()
	{
		CListFullView.getFooterView(this.listView).setVisibility(View.GONE);
		// When the refreshing flag is set, both lists are emptied, so the new page replaces the old content instead
		// of extending it.
		if (CListFullView.isRefreshing(this.listView))
		{
			CListFullView.getItems(this.listView).clear();
			CListFullView.getGroups(this.listView).clear();
		}
		else
		{
			// A trailing LoadMoreStatus entry with a page count of 1 makes the current adapter point at
			// the list again and refresh before new items are appended.
			if ((CListFullView.getItems(this.listView).size() > 0) && (CListFullView.getItems(this.listView).get(CListFullView.getItems(this.listView).size() - 1) instanceof LoadMoreStatus) && (CListFullView.getPageCount(this.listView) == 1))
			{
				MicroblogAdapter adapter = (MicroblogAdapter)CListFullView.getListView(this.listView).getAdapter();
				adapter.items = CListFullView.getItems(this.listView);
				adapter.notifyDataSetChanged();
			}
			if ((CListFullView.getGroups(this.listView).size() > 0) && (CListFullView.getGroups(this.listView).get(CListFullView.getGroups(this.listView).size() - 1) instanceof LoadMoreGroup) && (CListFullView.getPageCount(this.listView) == 1))
			{
				FeedAdapter adapter = (FeedAdapter)CListFullView.getListView(this.listView).getAdapter();
				adapter.items = CListFullView.getGroups(this.listView);
				adapter.notifyDataSetChanged();
			}
		}
		// Only one kind is merged per page. Data items win, and grid items are used only when
		// there are no data items.
		if (CListFullView.getQueryResult(this.listView).items.size() > 0)
		{
			Iterator iterator = CListFullView.getQueryResult(this.listView).items.iterator();
			while (iterator.hasNext())
			{
				ItemData item = (ItemData)iterator.next();
				CListFullView.getItems(this.listView).add(item);
			}
			// When the page is above 1, the installed adapter is reused and refreshed. Otherwise a new
			// adapter is set over the same list.
			if (CListFullView.getPage(this.listView) > 1)
				try
				{
					MicroblogAdapter adapter = (MicroblogAdapter)CListFullView.getListView(this.listView).getAdapter();
					adapter.items = CListFullView.getItems(this.listView);
					adapter.notifyDataSetChanged();
				}
				catch (Exception e)
				{
				}
			else
				CListFullView.getListView(this.listView).setAdapter(new MicroblogAdapter(this.listView, CListFullView.getActivity(this.listView), CListFullView.getItemType(this.listView), CListFullView.getItems(this.listView)));
		}
		else if (CListFullView.getQueryResult(this.listView).gridItems.size() > 0)
		{
			Iterator iterator = CListFullView.getQueryResult(this.listView).gridItems.iterator();
			while (iterator.hasNext())
			{
				GridItem item = (GridItem)iterator.next();
				CListFullView.getGroups(this.listView).add(item);
			}
			if (CListFullView.getPage(this.listView) > 1)
				try
				{
					FeedAdapter adapter = (FeedAdapter)CListFullView.getListView(this.listView).getAdapter();
					adapter.items = CListFullView.getGroups(this.listView);
					adapter.notifyDataSetChanged();
				}
				catch (Exception e)
				{
				}
			else
				CListFullView.getListView(this.listView).setAdapter(new FeedAdapter(this.listView, CListFullView.getActivity(this.listView), CListFullView.getItemType(this.listView), CListFullView.getGroups(this.listView)));
		}
		CListFullView.showMergedPage(this.listView);
		// Cleared last, after the adapter work. ListLoader sets this same flag to true before its
		// request.
		CListFullView.setLoading(this.listView, false);
	}
}
