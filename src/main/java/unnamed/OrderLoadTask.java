/*
 * Fetches one page of the user's orders, 20 per page, for the view's current page and stores the
 * response on the view. The loading flag is set first and cleared on failure. A successful
 * response goes on to loadOrderList. An unsuccessful status or an exception is shown through a
 * runnable posted on the view's handler.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopMyOrderView;

public final class OrderLoadTask implements Runnable {
	
	public OrderLoadTask(WeShopMyOrderView orderView) {
		this.orderView = orderView;
	}
	
	final WeShopMyOrderView orderView;
	
	@Override
	public final void run() {
		WeShopMyOrderView.setLoading(orderView, true);
		try {
			WeShopMyOrderView.setResponse(orderView, ApiClient.loadOrders(
					WeShopMyOrderView.getActivity(orderView),
					WeShopMyOrderView.getActivity(orderView).userInfo.userId,
					20,
					WeShopMyOrderView.getPage(orderView)));
			if (!WeShopMyOrderView.getResponse(orderView).status.success) {
				WeShopMyOrderView.setLoading(orderView, false);
				WeShopMyOrderView.getHandler(orderView).post(new OrderLoadSuccessRunnable(this));
			} else {
				WeShopMyOrderView.loadOrderList(orderView);
			}
		} catch(Exception e) {
			e.printStackTrace();
			WeShopMyOrderView.setLoading(orderView,
					false);
			WeShopMyOrderView.getHandler(orderView).post(new OrderLoadErrorRunnable
					(this, e));
		}
	}
}
