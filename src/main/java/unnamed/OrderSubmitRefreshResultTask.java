/*
 * Applies a re-priced order on the handler after an address-type change. A failed status shows its
 * message; otherwise the result is applied and, where present, the new shipping fee and discount
 * each replace the old value and the total label is redrawn with two decimals.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopOrderSubmitView;

final class OrderSubmitRefreshResultTask implements Runnable {

	private OrderSubmitRefreshTask	task;
	private PriceResult	result;

	OrderSubmitRefreshResultTask(OrderSubmitRefreshTask refreshTask, PriceResult priceResult) {
		this.task = refreshTask;
		this.result = priceResult;
	}

	@Override
	public final void run() {
		if (result.status.success) {
			WeShopOrderSubmitView.applyPriceResult(task.outer.view, result);
			// Shipping changes only when the result lists prices and a non-empty shipping amount;
			// otherwise the old fee stays, whereas OrderSubmitResultTask resets it to 0.
			if (result.prices.count > 0 && result.prices.shipping != null
				&& result.prices.shipping.amount != null && !result.prices.shipping.amount.equals("")) {
				// The old fee goes to saveAmount before it is overwritten and the new one to
				// applyAmount after, so these three calls must keep this order.
				WeShopOrderSubmitView.saveAmount(task.outer.view, WeShopOrderSubmitView.getShippingFee(task.outer.view));
				WeShopOrderSubmitView.setShippingFee(task.outer.view, Double.parseDouble(result.prices.shipping.amount));
				WeShopOrderSubmitView.applyAmount(task.outer.view, WeShopOrderSubmitView.getShippingFee(task.outer.view));
				WeShopOrderSubmitView.getTotalView(task.outer.view).setText(WeShopOrderSubmitView.getCurrencyPrefix(task.outer.view)
						+ String.format("%.2f", WeShopOrderSubmitView.getTotal(task.outer.view)));
			}
			if (result.extras != null && result.extras.discount != null && !result.extras.discount.amount.equals("")) {
				WeShopOrderSubmitView.saveAmount(task.outer.view, WeShopOrderSubmitView.getDiscount(task.outer.view));
				WeShopOrderSubmitView.setDiscount(task.outer.view, Double.parseDouble(result.extras.discount.amount));
				WeShopOrderSubmitView.applyAmount(task.outer.view, WeShopOrderSubmitView.getDiscount(task.outer.view));
				WeShopOrderSubmitView.getTotalView(task.outer.view).setText(WeShopOrderSubmitView.getCurrencyPrefix(task.outer.view)
						+ String.format("%.2f", WeShopOrderSubmitView.getTotal(task.outer.view)));
			}
		} else {
			WeShopOrderSubmitView.showMessage(task.outer.view, WeShopOrderSubmitView.getActivity(task.outer.view), result.status.message);
		}
	}
}
