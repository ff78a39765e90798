/*
 * Click handler that closes its menu bar whichever view was tapped.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.BaseMenuBar;

public final class MenuButtonClickListener implements View.OnClickListener
{
	private BaseMenuBar menuBar;

	public MenuButtonClickListener(BaseMenuBar menuBar)
	{
		this.menuBar = menuBar;
	}

	@Override
	public final void onClick(View v)
	{
		this.menuBar.close();
	}
}
