/*
 * Runnable that reloads the shop home view when run, so a refresh can be posted to a handler.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopShopHomeView;

public final class ShopHomeRefreshRunnable implements Runnable
{
	private WeShopShopHomeView view;

	public ShopHomeRefreshRunnable(WeShopShopHomeView view)
	{
		this.view = view;
	}

	@Override
	public final void run()
	{
		WeShopShopHomeView.reload(this.view);
	}
}
