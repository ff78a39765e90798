/*
 * Holds a price's name and amount as strings; the view argument is ignored.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopOrderSubmitView;

public final class PriceOption {

	public String name, amount;

	public PriceOption(WeShopOrderSubmitView view) {

	}
}
