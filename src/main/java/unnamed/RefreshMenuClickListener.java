package unnamed;

import android.view.View;

import cn.zhui.client2718895.BaseActivity;

/** The menu's refresh entry: closes the menu and loads the screen's action again. */
final class RefreshMenuClickListener implements View.OnClickListener
{
	private ActionListAdapter adapter;

	RefreshMenuClickListener(ActionListAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v)
	{
		this.adapter.menuBar.close();
		((BaseActivity) this.adapter.context).reload();
	}
}
