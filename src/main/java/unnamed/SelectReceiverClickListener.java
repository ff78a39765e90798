/*
 * Returns the tapped receiver address to the screen that opened the list, as the ReceiverInfo
 * extra under result code 10002, then closes the list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2718895.view.WeShopReceiverAddressMgtView;

import java.io.Serializable;

final class SelectReceiverClickListener implements View.OnClickListener {
   private ReceiverListAdapter adapter;
   private int position;

   SelectReceiverClickListener(ReceiverListAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      WeShopReceiverAddressMgtView.getProgressDialog(this.adapter.view).show();
      Intent intent = new Intent();
      intent.putExtra("ReceiverInfo", (Serializable)WeShopReceiverAddressMgtView.getReceiverInfo(this.adapter.view).addresses.get(this.position));
      this.adapter.activity.setResult(10002, intent);
      // finish only asks for the close, so the dismiss after it still runs.
      this.adapter.activity.finish();
      WeShopReceiverAddressMgtView.getProgressDialog(this.adapter.view).dismiss();
   }
}
