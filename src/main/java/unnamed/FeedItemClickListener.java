package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.CListFullView;

/**
 * Opening a group sets the page to 1, copies groupId into q and sets the refreshing flag, all before the loading
 * thread starts.
 */
final class FeedItemClickListener
	implements View.OnClickListener
{
	private FeedAdapter adapter;
	private GridItem item;

	FeedItemClickListener(FeedAdapter adapter, GridItem item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v)
	{
		CListFullView.setPage(this.adapter.listView, 1);
		CListFullView.getQuery(this.adapter.listView).groupId = this.item.groupId;
		CListFullView.setRefreshing(this.adapter.listView, true);
		CListFullView.showLoadingFooter(this.adapter.listView);
		new Thread(CListFullView.getLoadRunnable(this.adapter.listView)).start();
	}
}
