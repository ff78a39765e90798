package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client2718895.R;

/** A tap on an order row: lists all the order's products, where the row shows only the first. */
final class OrderItemClickListener implements View.OnClickListener {
    private final OrderAdapter adapter;
    private final OrderGroup group;

    OrderItemClickListener(OrderAdapter adapter, OrderGroup group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        String[] names = new String[group.products.size()];
        for (int i = 0; i < names.length; i++) names[i] = group.products.get(i).name;
        new AlertDialog.Builder(adapter.activity).setTitle(group.title).setItems(names, null)
                .setNegativeButton(R.string.close, null).show();
    }
}
