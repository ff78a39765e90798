/*
 * Wires up the management screen. The add button opens the address form through
 * AddReceiverClickListener, and the list gets a new ReceiverListAdapter that reads the view's
 * current receiver info.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopReceiverAddressMgtView;

public final class SetupReceiverListRunnable implements Runnable {
   final WeShopReceiverAddressMgtView view;

   public SetupReceiverListRunnable(WeShopReceiverAddressMgtView view) {
      this.view = view;
   }

   @Override
   public final void run() {
      WeShopReceiverAddressMgtView.getAddButton(this.view).setOnClickListener(new AddReceiverClickListener(this));
      ReceiverListAdapter adapter = new ReceiverListAdapter(this.view, WeShopReceiverAddressMgtView.getActivity(this.view));
      WeShopReceiverAddressMgtView.getListView(this.view).setAdapter(adapter);
   }
}
