/*
 * Loads the user's receiver info and opens a BaseActivity with an ADDRESS_BOOK action and that
 * info. It uses request code 60234, the code ReceiverResultListener checks for.
 * ReceiverSelectClickListener starts this on a new thread after showing the loading dialog. The
 * dialog is dismissed here, after the screen starts or when the fetch fails.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.view.WeShopOrderCartView;

final class ReceiverInfoLoader implements Runnable {
	
	ReceiverInfoLoader(ReceiverSelectClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	private ReceiverSelectClickListener clickListener;
	
	@Override
	public final void run() {
		try {
			ReceiverInfo info = ApiClient.fetchReceiverInfo(WeShopOrderCartView
					.getActivity(clickListener.cartView));
			Intent intent = new Intent(
					WeShopOrderCartView.getActivity(clickListener.cartView),
					BaseActivity.class);
			ActionItem actionItem = new ActionItem();
			actionItem.actionType = ActionDispatcher.ADDRESS_BOOK;
			intent.putExtra("ReceiverInfo", info);
			intent.putExtra("ActionItem", actionItem);
			WeShopOrderCartView.getActivity(clickListener.cartView).startActivityForResult(intent, 60234);
			WeShopOrderCartView.getLoadingDialog(clickListener.cartView)
					.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
			WeShopOrderCartView.getLoadingDialog(clickListener.cartView)
					.dismiss();
		}
	}
}
