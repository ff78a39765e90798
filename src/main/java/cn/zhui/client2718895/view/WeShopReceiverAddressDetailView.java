/*
 * Shows one receiver address in code as label and value rows, followed by a modify button and a
 * set-default button whose listeners reach the views and state through the static accessors.
 * setData fills the rows by handing the address straight to a DetailResultListener, as if a modify
 * screen had returned it. It then registers that listener and this view for later activity
 * results. Any later result with the same codes goes to both of them.
 */
package cn.zhui.client2718895.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.R;
import unnamed.ActivityResultListener;
import unnamed.DetailResultListener;
import unnamed.LoadingDialog;
import unnamed.ModifyAddressClickListener;
import unnamed.ReceiverAddress;
import unnamed.ReloadAddressClickListener;

/**
 * One receiver address (kind 200004): its region, street, receiver, mobile and post code, with
 * buttons that modify it or make it the default address.
 */
public class WeShopReceiverAddressDetailView extends LinearLayout implements ActivityResultListener {
    private BaseActivity activity;
    private LoadingDialog progressDialog;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set nowhere in this class except through setAddress.
     */
    private ReceiverAddress address;
    private final TextView provinceView, cityView, districtView, addressView, nameView, mobileView, postCodeView;

    public WeShopReceiverAddressDetailView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setPadding(16, 16, 16, 16);
        provinceView = field(R.string.address_province);
        cityView = field(R.string.address_city);
        districtView = field(R.string.address_district);
        addressView = field(R.string.address_street);
        nameView = field(R.string.address_receiver);
        mobileView = field(R.string.address_mobile);
        postCodeView = field(R.string.address_post_code);
        // The buttons are added after the seven rows, so they sit at the bottom of the form.
        button(R.id.address_modify, R.string.address_modify).setOnClickListener(new ModifyAddressClickListener(this));
        button(R.id.address_set_default, R.string.address_set_default)
                .setOnClickListener(new ReloadAddressClickListener(this));
    }

    /** A row of a label and its value; returns the value's view. */
    private TextView field(int label) {
        LinearLayout row = new LinearLayout(getContext());
        TextView name = new TextView(getContext());
        name.setText(label);
        row.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView value = new TextView(getContext());
        // Weights 1 and 2 give the label one third of the row and the value two thirds.
        row.addView(value, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return value;
    }

    private Button button(int id, int text) {
        Button button = new Button(getContext());
        button.setId(id);
        button.setText(text);
        addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return button;
    }

    /** Shows the address the way a modified one comes back (DetailResultListener). */
    public void setData(BaseActivity activity, ReceiverAddress address) {
        this.activity = activity;
        progressDialog = LoadingDialog.create(activity);
        // The direct call comes before this view is registered, so the first fill never reaches
        // onActivityResult and opening the screen sets no activity result.
        DetailResultListener detailResult = new DetailResultListener(this);
        detailResult.onActivityResult(60234, 10001, new Intent().putExtra("ReceiverInfo", address));
        activity.addActivityResultListener(detailResult);
        activity.addActivityResultListener(this);
    }

    /** A modified address: the address book that opened this screen loads again when it closes. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other pair of request and result codes leaves the activity's result unchanged;
        // activity is already set, because setData sets it before registering this view.
        if (requestCode == 60234 && resultCode == 10001) activity.setResult(10003);
    }

    public static BaseActivity getActivity(WeShopReceiverAddressDetailView v) {
        return v.activity;
    }

    public static LoadingDialog getProgressDialog(WeShopReceiverAddressDetailView v) {
        return v.progressDialog;
    }

    public static Handler getHandler(WeShopReceiverAddressDetailView v) {
        return v.handler;
    }

    public static ReceiverAddress getAddress(WeShopReceiverAddressDetailView v) {
        return v.address;
    }

    public static void setAddress(WeShopReceiverAddressDetailView v, ReceiverAddress address) {
        v.address = address;
    }

    public static TextView getProvinceView(WeShopReceiverAddressDetailView v) {
        return v.provinceView;
    }

    public static TextView getCityView(WeShopReceiverAddressDetailView v) {
        return v.cityView;
    }

    public static TextView getDistrictView(WeShopReceiverAddressDetailView v) {
        return v.districtView;
    }

    public static TextView getAddressView(WeShopReceiverAddressDetailView v) {
        return v.addressView;
    }

    public static TextView getNameView(WeShopReceiverAddressDetailView v) {
        return v.nameView;
    }

    public static TextView getMobileView(WeShopReceiverAddressDetailView v) {
        return v.mobileView;
    }

    public static TextView getPostCodeView(WeShopReceiverAddressDetailView v) {
        return v.postCodeView;
    }
}
