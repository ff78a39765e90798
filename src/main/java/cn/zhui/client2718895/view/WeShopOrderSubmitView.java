/*
 * Builds the confirmation of a single-item order from an OrderResult: a receiver block or an
 * add-address prompt, the quantity, the price rows, the total and a submit button. setData fills
 * the views, reads the shipping fee and discount, and computes the total. Listener classes for the
 * receiver, the quantity dialog and activity results get this view and change its state through
 * the static accessors. Submit shows the loading dialog and calls ApiClient.submitOrder on a new
 * thread; success starts WeShopPayActivity with the returned TIDs, and failure posts a message
 * dialog to the main thread.
 */
package cn.zhui.client2718895.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.R;
import cn.zhui.client2718895.WeShopPayActivity;
import unnamed.ApiClient;
import unnamed.DismissDialogClickListener;
import unnamed.LoadingDialog;
import unnamed.Money;
import unnamed.OrderData;
import unnamed.OrderResult;
import unnamed.OrderSubmitActivityResultListener;
import unnamed.OrderSubmitClickListener;
import unnamed.QuantityDialogListener;
import unnamed.PriceOption;
import unnamed.PriceResult;
import unnamed.ReceiverAddress;
import unnamed.SubmitResult;

/**
 * The order confirmation of one item (buy now): the receiver (or the way to add one), the
 * quantity with its dialog, the shipping fee and discount that the server prices, the total, and
 * the submit that opens the pay screen with the new order.
 */
public class WeShopOrderSubmitView extends LinearLayout {
    private BaseActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LoadingDialog loadingDialog;
    private Dialog confirmDialog;
    /**
     * The full result given to setData; orderData is its order part.
     */
    private OrderResult userState;
    private OrderData orderData;
    private final LinearLayout receiverInfoLayout;
    private final TextView noAddressView, receiverNameView, receiverPhoneView, receiverAddressView;
    private final TextView titleView, quantityView, totalView;
    private final LinearLayout priceRows;
    /**
     * receiverId and addressType come from the default receiver and stay 0 without one; quantity
     * starts at the order's quantity and is what the view shows and the total uses.
     */
    private int receiverId, addressType, quantity;
    private boolean priceDirty;
    /**
     * The parts and the result of the total; applyAmount derives total from the unit price,
     * quantity, discount and shipping fee.
     */
    private double shippingFee, discount, total;

    public WeShopOrderSubmitView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setPadding(16, 16, 16, 16);
        titleView = text(this);
        receiverInfoLayout = new LinearLayout(context);
        receiverInfoLayout.setOrientation(VERTICAL);
        receiverInfoLayout.setId(R.id.order_receiver);
        receiverNameView = text(receiverInfoLayout);
        receiverPhoneView = text(receiverInfoLayout);
        receiverAddressView = text(receiverInfoLayout);
        addView(receiverInfoLayout);
        // Shown instead of receiverInfoLayout when there is no receiver.
        noAddressView = text(this);
        noAddressView.setId(R.id.order_no_address);
        noAddressView.setText(R.string.order_add_address);
        quantityView = text(this);
        quantityView.setId(R.id.order_quantity);
        priceRows = new LinearLayout(context);
        priceRows.setOrientation(VERTICAL);
        addView(priceRows);
        totalView = text(this);
        totalView.setId(R.id.order_total);
    }

    private TextView text(LinearLayout parent) {
        TextView view = new TextView(getContext());
        view.setPadding(0, 8, 0, 8);
        parent.addView(view);
        return view;
    }

    /** Shows the confirmation; the receiver's result comes back through the activity. */
    public void setData(BaseActivity activity, OrderResult result) {
        this.activity = activity;
        this.userState = result;
        this.orderData = result.order;
        // Created here, so submit and getLoadingDialog need setData to have run first.
        loadingDialog = LoadingDialog.create(activity);
        quantity = orderData.quantity;
        // The title line is the title, two spaces, then the formatted unit price.
        titleView.setText(orderData.title + "  " + orderData.unitPrice.format());
        // One listener instance serves both the receiver block and the add-address prompt, so
        // either tap leads to the same receiver handling.
        OrderSubmitClickListener receiverClick = new OrderSubmitClickListener(this);
        receiverInfoLayout.setOnClickListener(receiverClick);
        noAddressView.setOnClickListener(receiverClick);
        ReceiverAddress receiver = result.receiver;
        // Exactly one of the receiver block and the add-address prompt is visible.
        receiverInfoLayout.setVisibility(receiver == null ? GONE : VISIBLE);
        noAddressView.setVisibility(receiver == null ? VISIBLE : GONE);
        if (receiver != null) {
            receiverNameView.setText(receiver.receiverName);
            receiverPhoneView.setText(receiver.mobileNumber);
            receiverAddressView.setText(receiver.address);
            receiverId = receiver.id;
            addressType = receiver.type;
        }
        // The quantity view shows the number, and a tap goes to QuantityDialogListener.
        quantityView.setText(String.valueOf(quantity));
        quantityView.setOnClickListener(new QuantityDialogListener(this));
        // Both are read once here through amount(); later values come in through setShippingFee
        // and setDiscount.
        shippingFee = amount(result.prices.shipping);
        discount = amount(result.extras.discount);
        // OrderResult is accepted as a PriceResult, so the price rows come from the same code for
        // this first result and for any later one.
        applyPriceResult(this, result);
        // Sets total before the next line formats it.
        applyAmount(this, 0);
        // Two decimals: a total of 27 shows the prefix followed by "27.00".
        totalView.setText(getCurrencyPrefix(this) + String.format("%.2f", total));
        Button submit = new Button(activity);
        submit.setId(R.id.order_submit);
        submit.setText(R.string.order_submit);
        submit.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Shown on the UI thread before the worker starts; submit dismisses it whether the
                // call succeeds, fails or throws.
                loadingDialog.show();
                new Thread(new Runnable() {
                    public void run() {
                        submit();
                    }
                }).start();
            }
        });
        addView(submit);
        // Each setData call registers one more listener with the activity.
        activity.addActivityResultListener(new OrderSubmitActivityResultListener(this));
    }

    private static double amount(Money money) {
        // A null Money or an empty amount gives 0; otherwise the string is parsed, so "12.50"
        // gives 12.5, and a non-numeric amount throws NumberFormatException.
        return money == null || money.amount.length() == 0 ? 0 : Double.parseDouble(money.amount);
    }

    /** On a worker: places the order at the confirmed quantity and opens its payment. */
    private void submit() {
        try {
            // Sends the quantity stored in orderData, the current receiverId and the order's
            // channel.
            final SubmitResult result = ApiClient.submitOrder(activity, orderData.orderId, orderData.quantity,
                    receiverId, orderData.channel);
            loadingDialog.dismiss();
            if (result.status.success) {
                // The pay screen gets the returned TIDs as the "TIDs" extra.
                activity.startActivityForResult(new Intent(activity, WeShopPayActivity.class)
                        .putExtra("TIDs", result.tids), 60234);
            } else {
                // The message dialog is posted to the main-thread handler because this method runs
                // on the worker.
                handler.post(new Runnable() {
                    public void run() {
                        showMessage(WeShopOrderSubmitView.this, activity, result.status.message);
                    }
                });
            }
        } catch (Exception e) {
            // An exception prints its stack trace and dismisses the loading dialog.
            e.printStackTrace();
            loadingDialog.dismiss();
        }
    }

    /** The price rows (shipping fee and discount) as the server priced them. */
    public static void applyPriceResult(WeShopOrderSubmitView v, PriceResult result) {
        // Old rows are removed first, so each call leaves exactly two rows: shipping, then
        // discount.
        v.priceRows.removeAllViews();
        addPriceRow(v, R.string.order_shipping, result.prices.shipping);
        addPriceRow(v, R.string.order_discount, result.extras.discount);
    }

    private static void addPriceRow(WeShopOrderSubmitView v, int name, Money amount) {
        // The PriceOption gets this view, and its name and amount form the row text; a null amount
        // leaves only the name and a space.
        PriceOption option = new PriceOption(v);
        option.name = v.activity.getString(name);
        option.amount = amount == null ? "" : amount.format();
        v.text(v.priceRows).setText(option.name + " " + option.amount);
    }

    /** The old amount needs no keeping: applyAmount computes the total from its parts. */
    public static void saveAmount(WeShopOrderSubmitView v, double amount) {}

    /** The total after a changed shipping fee or discount: goods less discount plus shipping. */
    public static void applyAmount(WeShopOrderSubmitView v, double amount) {
        // Example: unit price "12.50", quantity 2, discount 3 and shipping 5 give 12.5 × 2 − 3 + 5
        // = 27.0; the unit price string is parsed again on each call.
        v.total = amount(v.orderData.unitPrice) * v.quantity - v.discount + v.shippingFee;
    }

    public static void showMessage(WeShopOrderSubmitView v, BaseActivity activity, String message) {
        // A single OK button whose DismissDialogClickListener gets this view.
        new AlertDialog.Builder(activity).setTitle(R.string.dialog_title).setMessage(message)
                .setNegativeButton(R.string.ok, new DismissDialogClickListener(v)).show();
    }

    public static BaseActivity getActivity(WeShopOrderSubmitView v) {
        return v.activity;
    }

    public static LoadingDialog getLoadingDialog(WeShopOrderSubmitView v) {
        return v.loadingDialog;
    }

    public static Dialog getConfirmDialog(WeShopOrderSubmitView v) {
        return v.confirmDialog;
    }

    public static void setConfirmDialog(WeShopOrderSubmitView v, Dialog dialog) {
        v.confirmDialog = dialog;
    }

    public static Handler getHandler(WeShopOrderSubmitView v) {
        return v.handler;
    }

    public static OrderResult getUserState(WeShopOrderSubmitView v) {
        return v.userState;
    }

    public static View getReceiverInfoLayout(WeShopOrderSubmitView v) {
        return v.receiverInfoLayout;
    }

    public static View getNoAddressView(WeShopOrderSubmitView v) {
        return v.noAddressView;
    }

    public static TextView getReceiverNameView(WeShopOrderSubmitView v) {
        return v.receiverNameView;
    }

    public static TextView getReceiverPhoneView(WeShopOrderSubmitView v) {
        return v.receiverPhoneView;
    }

    public static TextView getReceiverAddressView(WeShopOrderSubmitView v) {
        return v.receiverAddressView;
    }

    public static int getReceiverId(WeShopOrderSubmitView v) {
        return v.receiverId;
    }

    public static void setReceiverId(WeShopOrderSubmitView v, int receiverId) {
        v.receiverId = receiverId;
    }

    public static int getAddressType(WeShopOrderSubmitView v) {
        return v.addressType;
    }

    public static void setAddressType(WeShopOrderSubmitView v, int addressType) {
        v.addressType = addressType;
    }

    public static boolean isPriceDirty(WeShopOrderSubmitView v) {
        return v.priceDirty;
    }

    public static void setPriceDirty(WeShopOrderSubmitView v, boolean priceDirty) {
        v.priceDirty = priceDirty;
    }

    public static int getQuantity(WeShopOrderSubmitView v) {
        return v.quantity;
    }

    public static void setQuantity(WeShopOrderSubmitView v, int quantity) {
        v.quantity = quantity;
    }

    public static TextView getQuantityView(WeShopOrderSubmitView v) {
        return v.quantityView;
    }

    public static OrderData getOrderData(WeShopOrderSubmitView v) {
        return v.orderData;
    }

    public static double getShippingFee(WeShopOrderSubmitView v) {
        return v.shippingFee;
    }

    public static void setShippingFee(WeShopOrderSubmitView v, double shippingFee) {
        v.shippingFee = shippingFee;
    }

    public static double getDiscount(WeShopOrderSubmitView v) {
        return v.discount;
    }

    public static void setDiscount(WeShopOrderSubmitView v, double discount) {
        v.discount = discount;
    }

    public static double getTotal(WeShopOrderSubmitView v) {
        return v.total;
    }

    public static void setTotal(WeShopOrderSubmitView v, double total) {
        v.total = total;
    }

    public static TextView getTotalView(WeShopOrderSubmitView v) {
        return v.totalView;
    }

    public static String getCurrencyPrefix(WeShopOrderSubmitView v) {
        // The order_total text, a space and the unit price's currency; callers append the amount,
        // as setData does.
        return v.activity.getString(R.string.order_total) + " " + v.orderData.unitPrice.currency;
    }
}
