/*
 * Click handler for the adapter's type 102 row: it runs the menu bar's callback if one is set and
 * otherwise does nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.BaseMenuBar;

final class CallbackClickListener implements View.OnClickListener
{
	private ActionListAdapter adapter;

	CallbackClickListener(ActionListAdapter adapter)
	{
		this.adapter = adapter;
	}
	@Override
	public final void onClick(View v)
	{
		if (BaseMenuBar.getCallback(this.adapter.menuBar) != null)
			BaseMenuBar.getCallback(this.adapter.menuBar).onAction();
	}
}
