/*
 * Holds a WeShopMyOrderView and forwards order data to its setOrderData, so callers can set data
 * through this helper.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopMyOrderView;

public class OrderViewHelper {
    public final WeShopMyOrderView orderView;

    public OrderViewHelper(WeShopMyOrderView orderView)
    {
        this.orderView = orderView;
    }

    public void setOrderData(OrderData orderdata)
    {
        orderView.setOrderData(orderdata);
    }
}
