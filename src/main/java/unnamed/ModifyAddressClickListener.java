/*
 * Opens the address form in modify mode for the address on the detail screen. It passes IsModify
 * as true, the address as ReceiverInfo and an ADDRESS_MODIFY action, and starts the form for a
 * result under request 60234.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.view.WeShopReceiverAddressDetailView;

public final class ModifyAddressClickListener
    implements android.view.View.OnClickListener
{

    public ModifyAddressClickListener(WeShopReceiverAddressDetailView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View v)
    {
        WeShopReceiverAddressDetailView.getProgressDialog(view).show();
        Intent intent = new Intent(WeShopReceiverAddressDetailView.getActivity(view), BaseActivity.class);
        // After an update, the form's save returns 10001, the code DetailResultListener answers by
        // refreshing this screen with the edited address.
        intent.putExtra("IsModify", true);
        intent.putExtra("ReceiverInfo", WeShopReceiverAddressDetailView.getAddress(view));
        ActionItem actionitem = new ActionItem();
        actionitem.actionType = ActionDispatcher.ADDRESS_MODIFY;
        intent.putExtra("ActionItem", actionitem);
        WeShopReceiverAddressDetailView.getActivity(view).startActivityForResult(intent, 60234);
        WeShopReceiverAddressDetailView.getProgressDialog(view).dismiss();
    }

    private WeShopReceiverAddressDetailView view;
}
