/*
 * Runnable that reloads the shop home view when run, so a reload can be posted or scheduled.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopShopHomeView;

public final class ShopHomeInitRunnable implements Runnable
{
	private WeShopShopHomeView view;

	public ShopHomeInitRunnable(WeShopShopHomeView view)
	{
		this.view = view;
	}

	@Override
	public final void run()
	{
		WeShopShopHomeView.reload(this.view);
	}
}
