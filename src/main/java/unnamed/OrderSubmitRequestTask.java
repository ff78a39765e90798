/*
 * Requests a new price after a confirmed quantity change, on the thread started by
 * OrderSubmitConfirmClickListener, with the same arguments as OrderSubmitRefreshTask. The result
 * is posted to the view's handler as OrderSubmitResultTask; a failure posts the request_failed
 * message instead, so the view is touched only on the handler.
 */
package unnamed;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.WeShopOrderSubmitView;

final class OrderSubmitRequestTask implements Runnable {

	final OrderSubmitConfirmClickListener outer;

	OrderSubmitRequestTask(OrderSubmitConfirmClickListener listener) {
		this.outer = listener;
	}

	@Override
	public final void run() {
		try {
			PriceResult	result	= ApiClient.requestPrice(WeShopOrderSubmitView.getActivity(outer.outer.view),
					WeShopOrderSubmitView.getOrderData(outer.outer.view).orderId, WeShopOrderSubmitView.getQuantity(outer.outer.view),
					WeShopOrderSubmitView.getReceiverId(outer.outer.view), WeShopOrderSubmitView.getOrderData(outer.outer.view).channel);
			WeShopOrderSubmitView.getHandler(outer.outer.view).post(new OrderSubmitResultTask(this, result));
		} catch (Exception e) {
			e.printStackTrace();
			WeShopOrderSubmitView.getHandler(outer.outer.view).post(() -> WeShopOrderSubmitView.showMessage(outer.outer.view,
					WeShopOrderSubmitView.getActivity(outer.outer.view), WeShopOrderSubmitView.getActivity(outer.outer.view).getString(R.string.request_failed)));
		}
	}
}
