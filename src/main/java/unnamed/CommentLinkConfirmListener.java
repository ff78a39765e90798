/*
 * On confirm, fills in missing query parameters on the order group's actions and then dispatches
 * the second action, after marking it done. The second action gets itemid and OID from the group's
 * first product, and the first action gets toUID from the group's userId. Each one is appended
 * only when its name is absent from that actionParam, so a repeated confirm appends nothing new.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2718895.view.WeShopMyOrderView;

/**
 * 补全链接参数后执行第二个操作
 */
final class CommentLinkConfirmListener implements DialogInterface.OnClickListener {
	
	CommentLinkConfirmListener(SecondActionClickListener adapter) {
		this.adapterItem = adapter;
	}
	
	private SecondActionClickListener adapterItem;
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// This needs at least two actions and one product. The check is a substring test, so a
		// param such as "a=1&itemid=3" already counts as having itemid.
		if (this.adapterItem.group.actions.get(1).actionParam
				.indexOf("itemid") < 0) {
			ActionItem actionItem = this.adapterItem.group.actions.get(1);
			actionItem.actionParam = actionItem.actionParam + "&itemid="
					+ this.adapterItem.group.products.get(0).itemId;
		}
		if (this.adapterItem.group.actions.get(1).actionParam
				.indexOf("OID") < 0) {
			ActionItem actionItem2 = this.adapterItem.group.actions.get(1);
			actionItem2.actionParam = actionItem2.actionParam + "&OID="
					+ this.adapterItem.group.products.get(0).orderId;
		}
		if (this.adapterItem.group.actions.get(0).actionParam
				.indexOf("toUID") < 0) {
			ActionItem actionItem3 = this.adapterItem.group.actions.get(0);
			actionItem3.actionParam = actionItem3.actionParam + "&toUID="
					+ this.adapterItem.group.userId;
		}
		this.adapterItem.group.actions.get(1).done = true;
		ActionDispatcher.dispatch(this.adapterItem.adapter.activity,
				this.adapterItem.group.actions.get(1),
				WeShopMyOrderView.getActionContext(this.adapterItem.adapter.orderView),
				null, null);
	}
}
