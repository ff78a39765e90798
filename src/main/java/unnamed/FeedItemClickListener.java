package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.CListFullView;

/**
 * Opening a group sets b to 1, copies groupId into q and sets a to true, all before the loading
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
		CListFullView.b(this.adapter.listView, 1);
		CListFullView.q(this.adapter.listView).groupId = this.item.groupId;
		CListFullView.a(this.adapter.listView, true);
		CListFullView.u(this.adapter.listView);
		new Thread(CListFullView.g(this.adapter.listView)).start();
	}
}
