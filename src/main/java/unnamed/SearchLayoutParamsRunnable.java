/*
 * Runnable that applies the layout params given at construction to the shop view's search box, so
 * a size change can happen whenever the task is run.
 */
package unnamed;

import android.widget.RelativeLayout;

import cn.zhui.client2718895.view.WeShopShopHomeView;

public final class SearchLayoutParamsRunnable implements Runnable
{
	private WeShopShopHomeView view;
	private RelativeLayout.LayoutParams params;

	public SearchLayoutParamsRunnable(WeShopShopHomeView view, RelativeLayout.LayoutParams params)
	{
		this.view = view;
		this.params = params;
	}

	@Override
	public final void run()
	{
		WeShopShopHomeView.getSearchEdit(this.view).setLayoutParams(this.params);
	}
}
