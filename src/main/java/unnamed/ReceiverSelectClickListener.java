/*
 * Shows the loading dialog, then opens a receiver screen with request code 60234. With no address
 * book, it starts BaseActivity at once with an ADDRESS_ADD action marked first and not a
 * modification, then dismisses the dialog. Otherwise it starts a ReceiverInfoLoader on a new
 * thread, and that loader dismisses the dialog itself.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.view.WeShopOrderCartView;

/**
 * 用户选择收货人的点击监听
 */
public final class ReceiverSelectClickListener implements View.OnClickListener {
	
	public ReceiverSelectClickListener (WeShopOrderCartView cartView) {
		this.cartView = cartView;
	}
	
	final WeShopOrderCartView cartView;
	
	/**
	 * 如果已经设定过收货人 则显示收货人列表，选择收货人或者新增收货人
	 * 否则就去新建收货人
	 */
	@Override
	public final void onClick(View v) {
		WeShopOrderCartView.getLoadingDialog(cartView).show();
		if (!WeShopOrderCartView.getCart(cartView).hasAddressBook) {
			Intent intent = new Intent(
					WeShopOrderCartView.getActivity(cartView),
					BaseActivity.class);
			intent.putExtra("IsModify", false);
			intent.putExtra("IsFirst", true);
			ActionItem actionItem = new ActionItem();
			actionItem.actionType = ActionDispatcher.ADDRESS_ADD;
			intent.putExtra("ActionItem", actionItem);
			WeShopOrderCartView.getActivity(cartView).startActivityForResult(
					intent,
					60234);
			WeShopOrderCartView.getLoadingDialog(cartView).dismiss();
		} else {
			new Thread (new ReceiverInfoLoader (this)).start();
		}
	}
}
