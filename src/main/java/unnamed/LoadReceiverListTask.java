/*
 * Fetches the receiver list on a worker thread and hands it to the management view. A failed
 * status shows the server's message in an alert, whose close button is handled by
 * CloseClickListener2.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2718895.view.WeShopReceiverAddressMgtView;

public final class LoadReceiverListTask implements Runnable {
   private WeShopReceiverAddressMgtView view;

   public LoadReceiverListTask(WeShopReceiverAddressMgtView view) {
      this.view = view;
   }

   @Override
   public final void run() {
      try {
         ReceiverInfo receiverInfo = ApiClient.fetchReceiverInfo(WeShopReceiverAddressMgtView.getActivity(this.view));
         if(receiverInfo.status.success) {
            // A successful response with no data leaves the view's current list and display as
            // they were.
            if(receiverInfo.hasData) {
               WeShopReceiverAddressMgtView.setReceiverInfo(this.view, receiverInfo);
               WeShopReceiverAddressMgtView.showAddressList(this.view);
            }
         } else {
            CloseClickListener2 closeListener = new CloseClickListener2(this);
            // shown on the UI thread: this runs on a worker
            WeShopReceiverAddressMgtView.getActivity(this.view).runOnUiThread((new AlertDialog.Builder(WeShopReceiverAddressMgtView.getActivity(this.view))).setIcon(R.drawable.icon_message).setTitle(R.string.message_title).setMessage(receiverInfo.status.message).setNeutralButton(R.string.close, closeListener)::show);
         }
      } catch (Exception e) {
         // Exceptions are only printed; nothing is shown to the user.
         e.printStackTrace();
      }

   }
}
