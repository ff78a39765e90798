package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.CListFullView;

/**
 * Load-more click for post rows. It sets a to false, swaps which children are visible, calls e,
 * then runs g on a new thread.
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
		CListFullView.a(this.adapter.listView, false);
		v.findViewById(2131296464).setVisibility(8);
		v.findViewById(2131296500).setVisibility(8);
		v.findViewById(2131296322).setVisibility(0);
		CListFullView.e(this.adapter.listView);
		new Thread(CListFullView.g(this.adapter.listView)).start();
	}
}
