/*
 * Click listener that dispatches the order group's first action, using the adapter's activity and
 * the order view's action context.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.WeShopMyOrderView;

/** An order row's first button: runs the order's first action. */
final class FirstActionClickListener implements View.OnClickListener {
    private final OrderAdapter adapter;
    private final OrderGroup group;

    FirstActionClickListener(OrderAdapter adapter, OrderGroup group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        // Assumes group.actions is not empty; on an empty list, get(0) throws.
        ActionDispatcher.dispatch(adapter.activity, group.actions.get(0),
                WeShopMyOrderView.getActionContext(adapter.orderView));
    }
}
