/*
 * Opens the detail screen for a tapped receiver row. That address is passed as the ReceiverInfo
 * extra along with an ADDRESS_DETAIL action. The screen is started under request 60234, so
 * MgtResultListener can reload the list when it returns 10003.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.view.WeShopReceiverAddressMgtView;

import java.io.Serializable;

final class EditReceiverClickListener implements View.OnClickListener {
   private ReceiverListAdapter adapter;
   private int position;

   EditReceiverClickListener(ReceiverListAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      WeShopReceiverAddressMgtView.getProgressDialog(this.adapter.view).show();
      Intent intent = new Intent(this.adapter.activity, BaseActivity.class);
      // The position was fixed when the row was bound, and it indexes the view's current address
      // list.
      intent.putExtra("ReceiverInfo", (Serializable)WeShopReceiverAddressMgtView.getReceiverInfo(this.adapter.view).addresses.get(this.position));
      ActionItem actionItem = new ActionItem();
      actionItem.actionType = ActionDispatcher.ADDRESS_DETAIL;
      intent.putExtra("ActionItem", actionItem);
      this.adapter.activity.startActivityForResult(intent, 60234);
      WeShopReceiverAddressMgtView.getProgressDialog(this.adapter.view).dismiss();
   }
}
