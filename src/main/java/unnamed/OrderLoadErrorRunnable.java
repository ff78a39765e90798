/*
 * Posted by OrderLoadTask when loading throws; it shows the exception's message, which may be
 * null, in the order view's result dialog.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopMyOrderView;

/**
 * 订单列表载入错误
 */
final class OrderLoadErrorRunnable implements Runnable {
	
	OrderLoadErrorRunnable(OrderLoadTask task, Exception e) {
		this.loadTask = task;
		this.error = e;
	}
	
	private OrderLoadTask loadTask;
	private Exception error;
	
	@Override
	public final void run() {
		WeShopMyOrderView.showResultDialog(
				loadTask.orderView,
				WeShopMyOrderView.getActivity(loadTask.orderView),
				error.getMessage());
	}
}
