/*
 * Caches the five text views of one address row, so ReceiverListAdapter skips findViewById when
 * the row is recycled. The view argument is accepted and not kept.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client2718895.view.WeShopReceiverAddressMgtView;

public final class ReceiverViewHolder {
   TextView titleView;
   TextView subtitleView;
   TextView nameView;
   TextView addressView;
   TextView defaultView;

   ReceiverViewHolder(WeShopReceiverAddressMgtView view) {
   }
}
