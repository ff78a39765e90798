/*
 * Submits the order cart and routes the outcome. It rebuilds the seller-comment parameters and
 * builds the submit URL from the cart view's state. The reply from HttpClient.request is wrapped
 * in a SubmitResult, and the loading dialog is dismissed once the request returns or throws. On
 * success it opens the payment screen with the returned TIDs when payment is needed, otherwise a
 * BaseActivity with an order-finish action, both with request code 60234. An unsuccessful status
 * posts a CartSubmitResultRunnable.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.WeShopPayActivity;
import cn.zhui.client2718895.view.WeShopOrderCartView;

import java.net.URLEncoder;

final class CartSubmitTask implements Runnable {
	
	CartSubmitTask(CartSubmitRunnable listener) {
		this.clickListener = listener;
	}
	
	final CartSubmitRunnable clickListener;
	
	@Override
	public final void run() {
		int i = 0;
		try {
			// Each non-empty seller comment adds "&sellerComment_<id>=<comment>", e.g. id 7 with
			// "fast" gives "&sellerComment_7=fast"; a retry starts them afresh.
			WeShopOrderCartView.clearParams(clickListener.listener.cartView);
			for (; i < clickListener.listener.cartView.comments.size(); i++) {
				if (!clickListener.listener.cartView.comments.get(i).comment.equals
						("")) {
					// The one-argument URLEncoder.encode uses the platform's default charset.
					WeShopOrderCartView.appendParams(
							clickListener.listener.cartView,
							"&sellerComment_"
									+ clickListener.listener.cartView.comments.get(Integer
									.valueOf(i))
									.id
									+ "="
									+ URLEncoder.encode(clickListener.listener.cartView.comments.get(Integer
									.valueOf(i))
									.comment));
				}
			}
			// The query opens with CartID right after "?", so every later parameter starts with
			// "&"; for example, cart 5 gives "WsOrderCartSubmit.<ext>?CartID=5&Address=...".
			BaseActivity activity = WeShopOrderCartView.getActivity(
					clickListener.listener.cartView);
			// The address and remark texts are URL-encoded, the seller comments follow them, then
			// ReceiverId, OrderIdentity and the common parameters.
			String requestUrl = UrlBuilder.getBaseUrl(activity, "")
					+ "/weshop/order/WsOrderCartSubmit."
					+ UrlBuilder.pageExtension + "?"
					+ "CartID="
					+ WeShopOrderCartView.getCartId(
					clickListener.listener.cartView)
					+ "&Address=" + URLEncoder.encode(WeShopOrderCartView
					.getAddressText(clickListener.listener.cartView))
					+ "&Remark=" + URLEncoder.encode(WeShopOrderCartView
					.getRemarkText(clickListener.listener.cartView))
					+ WeShopOrderCartView.getParams(clickListener.listener.cartView)
					+ "&ReceiverId="
					+ WeShopOrderCartView.getReceiverId(
					clickListener.listener.cartView)
					+ "&OrderIdentity="
					+ WeShopOrderCartView.getCart(
					clickListener.listener.cartView).orderIdentity
					+ UrlBuilder.getCommonParams(activity);
			// The SubmitResult constructor parses the reply; the request uses the same 0, true,
			// false arguments as the freight calculation.
			SubmitResult result = new SubmitResult (
					HttpClient.request(
							activity,
							requestUrl,
							0,
							true,
							false));
			// The dialog is dismissed before branching, so both the success and the failure paths
			// continue with it closed.
			WeShopOrderCartView.getLoadingDialog(
					clickListener.listener.cartView).dismiss();
			if (result.status.success) {
				Intent intent = new Intent ();
				// Result code 10009 is set before the next screen opens, and it reaches this
				// activity's caller when this activity finishes.
				WeShopOrderCartView.getActivity(
						clickListener.listener.cartView).setResult(10009,
						intent);
				if (result.needPay) {
					Intent payIntent = new Intent (
							WeShopOrderCartView.getActivity(
									clickListener.listener.cartView),
							WeShopPayActivity.class);
					payIntent.putExtra("TIDs", result.tids);
					WeShopOrderCartView.getActivity(
							clickListener.listener.cartView).startActivityForResult(
							payIntent,
							60234);
				} else {
					Intent finishIntent = new Intent (
							WeShopOrderCartView.getActivity(
									clickListener.listener.cartView),
							BaseActivity.class);
					// The fresh ActionItem has only its actionType set here, to ORDER_FINISH, and
					// it is sent along with the buyok flag.
					ActionItem actionItem = new ActionItem();
					actionItem.actionType = ActionDispatcher.ORDER_FINISH;
					finishIntent.putExtra("buyok", true);
					finishIntent.putExtra("ActionItem", actionItem);
					WeShopOrderCartView.getActivity(
							clickListener.listener.cartView).
							startActivityForResult(
							finishIntent,
							60234);
				}
			} else {
				WeShopOrderCartView.getHandler(
						clickListener.listener.cartView).post(
						new CartSubmitResultRunnable (
								this,
								result));
			}
		} catch(final Exception e) {
			// Exceptions close the dialog and show their message.
			WeShopOrderCartView.getLoadingDialog(
					clickListener.listener.cartView).dismiss();
			e.printStackTrace();
			WeShopOrderCartView.getHandler(
					clickListener.listener.cartView).post(new Runnable() {
				// e is final so the anonymous runnable can read it; String.valueOf turns a null
				// message into the text "null".
				public void run() {
					WeShopOrderCartView.showMessage(clickListener.listener.cartView,
							WeShopOrderCartView.getActivity(clickListener.listener.cartView), String.valueOf(e.getMessage()));
				}
			});
		}
	}
}
