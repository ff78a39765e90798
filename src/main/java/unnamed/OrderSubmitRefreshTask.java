/*
 * Requests a new price on the thread started by OrderSubmitActivityResultListener, using the
 * view's order id, quantity, receiver id and channel, and posts the result to the view's handler
 * as OrderSubmitRefreshResultTask.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopOrderSubmitView;

final class OrderSubmitRefreshTask implements Runnable {

	final OrderSubmitActivityResultListener outer;

	OrderSubmitRefreshTask(OrderSubmitActivityResultListener listener) {
		this.outer = listener;
	}

	@Override
	public final void run() {
		try {
			PriceResult	result	= ApiClient.requestPrice(WeShopOrderSubmitView.getActivity(outer.view),
					WeShopOrderSubmitView.getOrderData(outer.view).orderId, WeShopOrderSubmitView.getQuantity(outer.view),
					WeShopOrderSubmitView.getReceiverId(outer.view), WeShopOrderSubmitView.getOrderData(outer.view).channel);
			WeShopOrderSubmitView.getHandler(outer.view).post(new OrderSubmitRefreshResultTask(this, result));
		} catch (Exception e) {
			// A failure is only printed; the view shows no message.
			e.printStackTrace();
		}
	}
}
