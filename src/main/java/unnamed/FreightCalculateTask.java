/*
 * Asks the server for the freight of the cart to the receiver's city. The parsed FreightResult is
 * handed to a FreightResultRunnable posted on the cart view's handler. ReceiverResultListener
 * starts this on a new thread; an exception is only printed, and nothing is posted.
 */
package unnamed;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.view.WeShopOrderCartView;

/**
 * 计算运费任务
 */
final class FreightCalculateTask implements Runnable {
	
	FreightCalculateTask(ReceiverResultListener resultListener,
			ReceiverAddress receiverInfo) {
		this.resultListener = resultListener;
		this.receiverInfo = receiverInfo;
	}
	
	final ReceiverResultListener resultListener;
	private ReceiverAddress receiverInfo;
	
	@Override
	public final void run() {
		try {
			BaseActivity activity = WeShopOrderCartView.getActivity(resultListener.cartView);
			// The query begins "?&cartId=", so, for example, cart 5, city 12 and receiver 3 give
			// "?&cartId=5&cityId=12&receiverId=3" before the common parameters.
			String requestUrl = UrlBuilder.getBaseUrl(activity, "") +
					"/weshop/order/WsOrderCartYunfeiCalculator."
					+ UrlBuilder.pageExtension + "?" +
					"&cartId=" + WeShopOrderCartView.getCartId(
					resultListener.cartView)
					+ "&cityId=" + receiverInfo.cityId
					+ "&receiverId=" + WeShopOrderCartView.getReceiverId(
					resultListener.cartView)
					+ UrlBuilder.getCommonParams(activity);
			FreightResult result = new FreightResult (
					HttpClient.request(
							activity,
							requestUrl,
							0,
							true,
							false));
			WeShopOrderCartView.getHandler(resultListener.cartView).post(
					new FreightResultRunnable (
							this,
							result));
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
}
