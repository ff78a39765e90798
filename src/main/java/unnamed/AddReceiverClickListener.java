/*
 * Opens the address form in add mode when the list's add button is pressed. It starts the host
 * activity for a result under request code 60234. The progress dialog is up only while the intent
 * is built and launched, so it closes as soon as the new screen is requested.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.view.WeShopReceiverAddressMgtView;

final class AddReceiverClickListener implements View.OnClickListener {
   private SetupReceiverListRunnable runnable;

   AddReceiverClickListener(SetupReceiverListRunnable runnable) {
      this.runnable = runnable;
   }

   @Override
   public final void onClick(View view) {
      WeShopReceiverAddressMgtView.getProgressDialog(this.runnable.view).show();
      Intent intent = new Intent(WeShopReceiverAddressMgtView.getActivity(this.runnable.view), BaseActivity.class);
      ActionItem actionItem = new ActionItem();
      // IsModify and IsFirst are both false here. The modify path from the detail screen sends
      // IsModify as true.
      actionItem.actionType = ActionDispatcher.ADDRESS_ADD;
      intent.putExtra("IsModify", false);
      intent.putExtra("IsFirst", false);
      intent.putExtra("ActionItem", actionItem);
      WeShopReceiverAddressMgtView.getActivity(this.runnable.view).startActivityForResult(intent, 60234);
      WeShopReceiverAddressMgtView.getProgressDialog(this.runnable.view).dismiss();
   }
}
