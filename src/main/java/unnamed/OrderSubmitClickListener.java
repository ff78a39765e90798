/*
 * Opens the receiver step of the order-submit flow behind a loading dialog. When the user state is
 * not logged in it opens the address-add action (IsModify false) with request 60234 and closes the
 * dialog at once; otherwise OrderSubmitReceiverTask fetches receiver info on a new thread and
 * closes the dialog itself.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.view.WeShopOrderSubmitView;

public final class OrderSubmitClickListener implements View.OnClickListener {

	final WeShopOrderSubmitView view;

	public OrderSubmitClickListener(WeShopOrderSubmitView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		WeShopOrderSubmitView.getLoadingDialog(view).show();
		if (!WeShopOrderSubmitView.getUserState(view).loggedIn) {
			Intent intent = new Intent(WeShopOrderSubmitView.getActivity(view), BaseActivity.class);
			// 是否对已有地址进行修改, false 表示新增地址
			intent.putExtra("IsModify", false);
			intent.putExtra("IsFirst", true);

			ActionItem actionItem = new ActionItem();
			actionItem.actionType = ActionDispatcher.ADDRESS_ADD;
			intent.putExtra("ActionItem", actionItem);
			WeShopOrderSubmitView.getActivity(view).startActivityForResult(intent, 60234);
			WeShopOrderSubmitView.getLoadingDialog(view).dismiss();
		} else {
			new Thread(new OrderSubmitReceiverTask(this)).start();
		}
	}
}
