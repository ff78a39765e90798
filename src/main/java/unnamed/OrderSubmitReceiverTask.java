/*
 * Fetches the user's receiver info on the thread started by OrderSubmitClickListener, then opens
 * the address-book action with that info under request 60234, whose result
 * OrderSubmitActivityResultListener handles.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.WeShopOrderSubmitView;

final class OrderSubmitReceiverTask implements Runnable {

	private OrderSubmitClickListener	outer;

	OrderSubmitReceiverTask(OrderSubmitClickListener listener) {
		this.outer = listener;
	}

	@Override
	public final void run() {
		try {
			ReceiverInfo response = ApiClient.fetchReceiverInfo(WeShopOrderSubmitView.getActivity(outer.view));
			Intent intent = new Intent(WeShopOrderSubmitView.getActivity(outer.view), BaseActivity.class);
			ActionItem actionItem = new ActionItem();
			actionItem.actionType = ActionDispatcher.ADDRESS_BOOK;
			intent.putExtra("ReceiverInfo", response);
			intent.putExtra("ActionItem", actionItem);
			WeShopOrderSubmitView.getActivity(outer.view).startActivityForResult(intent, 60234);
			
			// The loading dialog shown by OrderSubmitClickListener is closed on both paths.
			WeShopOrderSubmitView.getLoadingDialog(outer.view).dismiss();
		} catch (Exception e) {
			e.printStackTrace();
			WeShopOrderSubmitView.getLoadingDialog(outer.view).dismiss();
			// Any failure, from the fetch or from starting the activity, shows request_failed
			// through the view's handler.
			WeShopOrderSubmitView.getHandler(outer.view).post(() -> WeShopOrderSubmitView.showMessage(outer.view,
					WeShopOrderSubmitView.getActivity(outer.view), WeShopOrderSubmitView.getActivity(outer.view).getString(R.string.request_failed)));
		}
	}
}
