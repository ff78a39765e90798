/*
 * Applies a loaded order page to the order view, hides the progress bar and clears the loading
 * flag. A non-empty response is appended to the view's order items. For page 1 or lower, a new
 * OrderAdapter over that list is set on the list view. For later pages, the existing adapter is
 * pointed at the list and refreshed. An empty response adds nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.WeShopMyOrderView;

/**
 * 设置列表数据
 */
public final class OrderListUpdater implements Runnable {
	
	public OrderListUpdater(WeShopMyOrderView orderView) {
		this.orderView = orderView;
	}
	
	private WeShopMyOrderView orderView;
	
	@Override
	public final void run () {
		WeShopMyOrderView.getProgressBar(orderView)
				.setVisibility(View.GONE);
		if (WeShopMyOrderView.getResponse(orderView).groups
				.size() > 0) {
			for (OrderGroup item : WeShopMyOrderView
					.getResponse(orderView).groups) {
				WeShopMyOrderView.getOrderItems(orderView)
						.add(item);
			}
			if (WeShopMyOrderView.getPage(orderView) > 1) {
				WeShopMyOrderView.getOrderAdapter(
						orderView).items = WeShopMyOrderView.getOrderItems(orderView);
				WeShopMyOrderView.getOrderAdapter(orderView)
						.notifyDataSetChanged();
			} else {
				WeShopMyOrderView
						.setAdapter(orderView, new OrderAdapter(
								orderView,
								WeShopMyOrderView.getActivity(orderView),
								WeShopMyOrderView.getListItemType(orderView),
								WeShopMyOrderView.getOrderItems(orderView)));
				WeShopMyOrderView.getListView(orderView)
						.setAdapter(
								WeShopMyOrderView.getOrderAdapter(
										orderView));
			}
		}
		WeShopMyOrderView.setLoading(orderView, false);
	}
}
