/*
 * Shows a shopping cart as a list with an empty-state text, a total line and a checkout button.
 * The constructor only builds the views. setData fills the list through ShopCartAdapter, writes
 * the formatted total, hides checkout when the cart has no items, and makes checkout start
 * BaseActivity for request 60234. That request carries a new ActionItem titled like the button,
 * plus the cart under "OrderCartInfo".
 */
package cn.zhui.client2718895.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.R;
import unnamed.ActionItem;
import unnamed.ShopCartAdapter;
import unnamed.ShopCartResult;

/** The cart: its lines, the goods total, and the checkout (WeShopOrderCartView). */
public class WeShopCartView extends LinearLayout {
    private BaseActivity activity;
    private final ListView listView;
    private final TextView totalView;
    private final Button checkout;

    public WeShopCartView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        listView = new ListView(context);
        // A height of zero with weight 1 lets the list take the leftover height, which keeps the
        // total and the button at the bottom.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        TextView empty = new TextView(context);
        empty.setText(R.string.cart_empty);
        empty.setPadding(16, 16, 16, 16);
        addView(empty);
        // The ListView shows this text in its place while its adapter has no rows; the text is
        // added to the layout first so it has a position.
        listView.setEmptyView(empty);
        totalView = new TextView(context);
        totalView.setId(R.id.cart_total);
        totalView.setPadding(16, 8, 16, 8);
        addView(totalView);
        checkout = new Button(context);
        checkout.setId(R.id.cart_checkout);
        checkout.setText(R.string.cart_checkout);
        addView(checkout);
    }

    public void setData(final BaseActivity activity, final ShopCartResult cart) {
        this.activity = activity;
        listView.setAdapter(new ShopCartAdapter(activity, cart.items));
        // The result is the localized label, a space, then whatever cart.total.format() returns.
        totalView.setText(activity.getString(R.string.order_total) + " " + cart.total.format());
        // GONE also removes the button's space, so an empty cart shows just the empty text and the
        // total.
        checkout.setVisibility(cart.items.isEmpty() ? GONE : VISIBLE);
        // The listener captures this call's activity and cart, and each setData call replaces it.
        checkout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                ActionItem item = new ActionItem();
                item.title = activity.getString(R.string.cart_checkout);
                // Request code 60234 routes the result back to this activity's onActivityResult.
                activity.startActivityForResult(new Intent(activity, BaseActivity.class).putExtra("ActionItem", item)
                        .putExtra("OrderCartInfo", cart), 60234);
            }
        });
    }

    public static ListView getListView(WeShopCartView view) {
        return view.listView;
    }
}
