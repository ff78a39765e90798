/*
 * Applies a re-priced order on the handler after a quantity change. On success the shipping fee
 * and discount are both reset, to the returned amounts or to 0, and when the price-dirty flag is
 * set the total, the stored order quantity and the quantity label are rewritten; a failed status
 * shows its message.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopOrderSubmitView;

final class OrderSubmitResultTask implements Runnable {

	private OrderSubmitRequestTask	task;
	private PriceResult	result;

	OrderSubmitResultTask(OrderSubmitRequestTask requestTask, PriceResult priceResult) {
		this.task = requestTask;
		this.result = priceResult;
	}

	@Override
	public final void run() {
		if (result.status.success) {
			WeShopOrderSubmitView.applyPriceResult(task.outer.outer.view, result);
			if (result.prices.count > 0 && result.prices.shipping != null 
				&& result.prices.shipping.amount != null && !result.prices.shipping.amount.equals("")) {
				WeShopOrderSubmitView.setShippingFee(task.outer.outer.view, Double.parseDouble(result.prices.shipping.amount));
			} else {
				WeShopOrderSubmitView.setShippingFee(task.outer.outer.view, 0);
			}
			if (result.extras != null && result.extras.discount != null && !result.extras.discount.amount.equals("")) {
				WeShopOrderSubmitView.setDiscount(task.outer.outer.view, Double.parseDouble(result.extras.discount.amount));
			} else {
				WeShopOrderSubmitView.setDiscount(task.outer.outer.view, 0);
			}
			// The flag is cleared before the total is recomputed; OrderSubmitSeekBarListener sets
			// it again on the next quantity change.
			if (WeShopOrderSubmitView.isPriceDirty(task.outer.outer.view)) {
				WeShopOrderSubmitView.setPriceDirty(task.outer.outer.view, false);
				// Total is unit price times quantity, minus discount, plus shipping: unit "12.50",
				// quantity 3, discount 5 and shipping 8 give 37.5 - 5 + 8 = 40.5, shown as the
				// currency prefix followed by "40.50".
				WeShopOrderSubmitView.setTotal(task.outer.outer.view,
						Double.parseDouble(WeShopOrderSubmitView.getOrderData(task.outer.outer.view).unitPrice.amount)
								* WeShopOrderSubmitView.getQuantity(task.outer.outer.view)
								- WeShopOrderSubmitView.getDiscount(task.outer.outer.view) + WeShopOrderSubmitView.getShippingFee(task.outer.outer.view));
				WeShopOrderSubmitView.getTotalView(task.outer.outer.view).setText(WeShopOrderSubmitView.getCurrencyPrefix(task.outer.outer.view)
						+ String.format("%.2f", WeShopOrderSubmitView.getTotal(task.outer.outer.view)));
				
				// 更新
				WeShopOrderSubmitView.getOrderData(task.outer.outer.view).quantity = WeShopOrderSubmitView.getQuantity(task.outer.outer.view);
				
				WeShopOrderSubmitView.getQuantityView(task.outer.outer.view).setText(WeShopOrderSubmitView.getQuantity(task.outer.outer.view) + "");
			}
		} else {
			WeShopOrderSubmitView.showMessage(task.outer.outer.view, WeShopOrderSubmitView.getActivity(task.outer.outer.view), result.status.message);
		}
	}
}
