/*
 * Builds the checkout of a shop cart. setData groups the cart lines by seller into freightRows,
 * each group being a FreightRow followed by that seller's CartItems, with the matching
 * SellerComment at the same index in comments; an adapter then builds each group's row. Receiver
 * choice, freight and submit run in listener classes that get this view and reach its state
 * through the static accessors. The total is goods, parsed from the cart total, plus the freight
 * summed since the last clearFreight.
 */
package cn.zhui.client2718895.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.R;
import unnamed.CartAddressClickListener;
import unnamed.CartCheckoutClickListener;
import unnamed.CartDismissListener;
import unnamed.CartItem;
import unnamed.FreightRow;
import unnamed.LoadingDialog;
import unnamed.ReceiverResultListener;
import unnamed.ReceiverSelectClickListener;
import unnamed.SellerComment;
import unnamed.ShopCartResult;

/**
 * The checkout of the cart: the receiver (chosen from the address book or added), the cart's
 * lines by seller with each seller's freight for that receiver and a note to the seller, a remark,
 * the total with the freight, and the submit that opens the pay screen with the new orders.
 */
public class WeShopOrderCartView extends LinearLayout {
    private BaseActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LoadingDialog loadingDialog;
    private ShopCartResult cart;
    private long receiverId;
    private int currentReceiverId;
    private final TextView addressView, phoneView, addressHintView, actionView, totalView;
    private final EditText remarkView;
    private final BaseAdapter rowsAdapter;
    // per seller: its freight row, then its cart lines
    public ArrayList<ArrayList<Object>> freightRows = new ArrayList<ArrayList<Object>>();
    /**
     * comments[i] is the note to the seller of freightRows[i]; row(i) reads and edits it by that
     * index, so both lists must keep the same length and order.
     */
    public ArrayList<SellerComment> comments = new ArrayList<SellerComment>();
    /**
     * goods is parsed once from the cart total in setData; freight is the sum built up through
     * clearFreight and addFreight.
     */
    private double goods, freight;
    /**
     * appendParams adds to its end and clearParams sets its length to 0; getParams returns the
     * text built so far.
     */
    private final StringBuilder params = new StringBuilder();

    public WeShopOrderCartView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout receiver = new LinearLayout(context);
        receiver.setOrientation(VERTICAL);
        receiver.setId(R.id.cart_receiver);
        receiver.setPadding(16, 16, 16, 16);
        // The hint is shown at first; the address and phone views start without text, and setData
        // hides them.
        addressHintView = text(receiver, R.string.cart_choose_receiver);
        addressView = text(receiver, 0);
        phoneView = text(receiver, 0);
        addView(receiver);
        actionView = text(this, 0);
        actionView.setId(R.id.cart_address_action);
        ListView list = new ListView(context);
        rowsAdapter = new BaseAdapter() {
            public int getCount() {
                return freightRows.size();
            }

            public Object getItem(int position) {
                return freightRows.get(position);
            }

            public long getItemId(int position) {
                return position;
            }

            // Each call builds a fresh row through row(position), with a new note field bound to
            // the same SellerComment.
            public View getView(int position, View convertView, ViewGroup parent) {
                return row(position);
            }
        };
        list.setAdapter(rowsAdapter);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        remarkView = new EditText(context);
        remarkView.setId(R.id.cart_remark);
        remarkView.setHint(R.string.cart_remark);
        addView(remarkView);
        totalView = text(this, 0);
        totalView.setId(R.id.cart_total);
    }

    private TextView text(LinearLayout parent, int text) {
        TextView view = new TextView(getContext());
        // A text id of 0 means no text; the view is appended to parent and returned.
        if (text != 0) view.setText(text);
        view.setPadding(16, 8, 16, 8);
        parent.addView(view);
        return view;
    }

    /** One seller: its lines, its freight, and the note to it. */
    private View row(int position) {
        ArrayList<Object> group = freightRows.get(position);
        // Index 0 of a group is its FreightRow and the seller name comes from index 1, so a group
        // needs at least one item; setData never makes a group without adding an item to it.
        FreightRow freightRow = (FreightRow) group.get(0);
        StringBuilder text = new StringBuilder(((CartItem) group.get(1)).sellerName);
        for (int i = 1; i < group.size(); i++) {
            CartItem item = (CartItem) group.get(i);
            // An item named "Tea" with count 2 gives "Tea x2", then two spaces and the formatted
            // price.
            text.append('\n').append(item.name).append(" x").append(item.count).append("  ").append(item.price.format());
        }
        // The freight line is the label, a space, then the value; setData sets only the id and
        // label of each FreightRow.
        text.append('\n').append(freightRow.label).append(' ').append(freightRow.value);
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(VERTICAL);
        text(row, 0).setText(text);
        final SellerComment comment = comments.get(position);
        EditText note = new EditText(getContext());
        note.setHint(R.string.cart_seller_note);
        note.setText(comment.comment);
        // Every edit writes back into the shared SellerComment, so the note survives the row being
        // rebuilt, and setText above restores it.
        note.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            public void afterTextChanged(Editable s) {
                comment.comment = s.toString();
            }
        });
        row.addView(note);
        return row;
    }

    /** Shows the cart for checkout; a default receiver is taken as if it had been chosen. */
    public void setData(BaseActivity activity, ShopCartResult cart) {
        this.activity = activity;
        this.cart = cart;
        loadingDialog = LoadingDialog.create(activity);
        // A non-numeric total amount throws NumberFormatException here, before any row is built.
        goods = Double.parseDouble(cart.total.amount);
        for (CartItem item : cart.items) {
            ArrayList<Object> group = null;
            // Groups by seller id with ==, creating a group only when none matches, so each seller
            // has one group even when its items are not adjacent: sellers 7, 9, 7 give [row 7,
            // item 1, item 3] and [row 9, item 2].
            for (ArrayList<Object> g : freightRows)
                if (((FreightRow) g.get(0)).id == item.sellerId) group = g;
            if (group == null) {
                FreightRow freightRow = new FreightRow();
                freightRow.id = item.sellerId;
                freightRow.label = activity.getString(R.string.cart_freight);
                group = new ArrayList<Object>();
                group.add(freightRow);
                freightRows.add(group);
                SellerComment comment = new SellerComment();
                comment.id = item.sellerId;
                comments.add(comment);
            }
            group.add(item);
        }
        // Refreshes the list now that freightRows and comments are filled.
        rowsAdapter.notifyDataSetChanged();
        // A tap anywhere in the receiver block, hint included, goes to
        // ReceiverSelectClickListener.
        findViewById(R.id.cart_receiver).setOnClickListener(new ReceiverSelectClickListener(this));
        // With no address action the text is empty, though the click listener is still set.
        actionView.setText(cart.addressAction == null ? "" : cart.addressAction.title);
        actionView.setOnClickListener(new CartAddressClickListener(this));
        // Address and phone stay hidden until a receiver is applied.
        addressView.setVisibility(GONE);
        phoneView.setVisibility(GONE);
        // With freight still 0 the total is goods alone: goods of 98.5 shows the label followed by
        // "98.50".
        totalView.setText(getTotalLabel(this) + String.format("%.2f", getTotal(this)));
        Button submit = new Button(activity);
        submit.setId(R.id.cart_submit);
        submit.setText(R.string.order_submit);
        submit.setOnClickListener(new CartCheckoutClickListener(this));
        addView(submit);
        // Registered with the activity so that later activity results reach it. A default receiver
        // is handed to it directly as an Intent carrying cart.receiver under "ReceiverInfo", so it
        // takes the same path as a returned result.
        ReceiverResultListener receiverListener = new ReceiverResultListener(this, rowsAdapter);
        activity.addActivityResultListener(receiverListener);
        if (cart.receiver != null)
            receiverListener.onActivityResult(60234, 10002, new Intent().putExtra("ReceiverInfo", cart.receiver));
    }

    public static void showMessage(WeShopOrderCartView cv, BaseActivity activity, String message) {
        new AlertDialog.Builder(activity).setTitle(R.string.dialog_title).setMessage(message)
                .setNegativeButton(R.string.ok, new CartDismissListener(cv)).show();
    }

    public static BaseActivity getActivity(WeShopOrderCartView cv) {
        return cv.activity;
    }

    public static Handler getHandler(WeShopOrderCartView cv) {
        return cv.handler;
    }

    public static LoadingDialog getLoadingDialog(WeShopOrderCartView cv) {
        return cv.loadingDialog;
    }

    public static ShopCartResult getCart(WeShopOrderCartView cv) {
        return cv.cart;
    }

    public static String getCartId(WeShopOrderCartView cv) {
        return cv.cart.cartId;
    }

    public static long getReceiverId(WeShopOrderCartView cv) {
        return cv.receiverId;
    }

    public static void setReceiverId(WeShopOrderCartView cv, long receiverId) {
        cv.receiverId = receiverId;
    }

    public static int getCurrentReceiverId(WeShopOrderCartView cv) {
        return cv.currentReceiverId;
    }

    public static void setCurrentReceiverId(WeShopOrderCartView cv, int receiverId) {
        cv.currentReceiverId = receiverId;
    }

    public static TextView getAddressView(WeShopOrderCartView cv) {
        return cv.addressView;
    }

    public static TextView getPhoneView(WeShopOrderCartView cv) {
        return cv.phoneView;
    }

    public static View getAddressHintView(WeShopOrderCartView cv) {
        return cv.addressHintView;
    }

    public static ArrayList<ArrayList<Object>> getRows(WeShopOrderCartView cv) {
        return cv.freightRows;
    }

    /** The seller rows, shown again. */
    public static void setRows(WeShopOrderCartView cv, ArrayList<ArrayList<Object>> rows) {
        // The adapter reads freightRows on every call, so replacing the field and notifying is
        // enough to show the new rows.
        cv.freightRows = rows;
        cv.rowsAdapter.notifyDataSetChanged();
    }

    /** The freight of the previous receiver leaves the total. */
    public static void clearFreight(WeShopOrderCartView cv) {
        cv.freight = 0;
    }

    public static void addFreight(WeShopOrderCartView cv, double amount) {
        cv.freight += amount;
    }

    public static double getTotal(WeShopOrderCartView cv) {
        // Example: goods of 98.50, then clearFreight, then addFreight of 10 and of 5 gives 113.50.
        return cv.goods + cv.freight;
    }

    public static TextView getTotalView(WeShopOrderCartView cv) {
        return cv.totalView;
    }

    public static String getTotalLabel(WeShopOrderCartView cv) {
        // The order_total text, a space and the cart's currency; callers append the amount.
        return cv.activity.getString(R.string.order_total) + " " + cv.cart.total.currency;
    }

    /** The seller notes of the submit, as query parameters. */
    public static void appendParams(WeShopOrderCartView cv, String param) {
        // Appends the text as given, with no separator between calls.
        cv.params.append(param);
    }

    public static String getParams(WeShopOrderCartView cv) {
        return cv.params.toString();
    }

    public static void clearParams(WeShopOrderCartView cv) {
        cv.params.setLength(0);
    }

    /** The address the order goes to, as the receiver row shows it. */
    public static String getAddressText(WeShopOrderCartView cv) {
        // Empty when the cart has no receiver.
        return cv.cart.receiver == null ? "" : cv.cart.receiver.fullAddress;
    }

    public static String getRemarkText(WeShopOrderCartView cv) {
        // Reads the remark box as currently typed.
        return cv.remarkView.getText().toString();
    }
}
