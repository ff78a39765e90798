/*
 * Posted by OrderLoadTask when the order response status is not successful; it shows that
 * response's status message in the result dialog.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopMyOrderView;

/**
 * 显示服务器返回的提示信息
 */
final class OrderLoadSuccessRunnable implements Runnable {
	
	OrderLoadSuccessRunnable(OrderLoadTask task) {
		this.loadTask = task;
	}
	
	private OrderLoadTask loadTask;
	
	@Override
	public final void run() {
		WeShopMyOrderView.showResultDialog(
				loadTask.orderView,
				WeShopMyOrderView.getActivity(loadTask.orderView),
				WeShopMyOrderView.getResponse(loadTask.orderView).status.message);
	}
}
