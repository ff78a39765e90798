package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.CListFullView;

/**
 * Load-more click for post rows. It clears the refreshing flag, swaps which children are visible, calls nextPage,
 * then runs the load runnable on a new thread.
 */
final class ReloadClickListener
	implements View.OnClickListener
{
	private MicroblogAdapter adapter;

	ReloadClickListener(MicroblogAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v)
	{
		CListFullView.setRefreshing(this.adapter.listView, false);
		v.findViewById(R.id.item_title).setVisibility(View.GONE);
		v.findViewById(R.id.feed_row_description).setVisibility(View.GONE);
		v.findViewById(R.id.feed_row_progress).setVisibility(View.VISIBLE);
		CListFullView.nextPage(this.adapter.listView);
		new Thread(CListFullView.getLoadRunnable(this.adapter.listView)).start();
	}
}
