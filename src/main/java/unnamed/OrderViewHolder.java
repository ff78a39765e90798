/*
 * Holds the child views of one order row, so OrderAdapter can fill a recycled row without looking
 * them up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2718895.view.WeShopMyOrderView;

public final class OrderViewHolder {
	
	OrderViewHolder(WeShopMyOrderView orderView) {}
	
	TextView countView;
	TextView firstButton;
	ImageView iconView;
	TextView nameView;
	TextView secondButton;
	TextView priceView;
	TextView statusView;
	TextView titleView;
}
