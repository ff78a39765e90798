/*
 * Builds an address form in code: a clickable region row of province, city and district texts,
 * four inputs, a default check box and a save button. Each of the region row and the save button
 * is wired to its own listener object. setData must run before any click: it sets the activity the
 * dialogs use, picks add or modify mode from the intent's extras, fills the fields and registers
 * the listener that receives the region picker's result. The listeners reach the form's views and
 * state through the static accessors, and messages go through getMessageDialog and showMessage.
 */
package cn.zhui.client2718895.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.R;
import unnamed.AddressPickResultListener;
import unnamed.AddressSaveClickListener;
import unnamed.CityEntry;
import unnamed.LoadingDialog;
import unnamed.NoOpDialogClickListener;
import unnamed.ReceiverAddress;
import unnamed.RegionClickListener;

/**
 * The address form (kind 211 adds an address, 213 modifies the one in "ReceiverInfo"): the region
 * picked through the region picker, the street, the receiver's name, mobile and post code, and the
 * default flag.
 */
public class WeShopReceiverAddressAddView extends LinearLayout {
    private BaseActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean modify;
    private ReceiverAddress address;
    /**
     * Stored through setCityList; nothing in this class reads it except getCityList.
     */
    private ArrayList<CityEntry> cityList;
    private final TextView provinceView, cityView, districtView;
    private final EditText addressInput, nameInput, mobileInput, postCodeInput;
    private final CheckBox defaultBox;
    /**
     * Created by setData and null until then.
     */
    public LoadingDialog progressDialog;

    public WeShopReceiverAddressAddView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setPadding(16, 16, 16, 16);
        LinearLayout region = new LinearLayout(context);
        region.setId(R.id.address_region);
        region.setOnClickListener(new RegionClickListener(this));
        provinceView = regionText(region, R.string.address_province);
        cityView = regionText(region, R.string.address_city);
        districtView = regionText(region, R.string.address_district);
        addView(region, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Each input is added as it is made, so the order of these calls is the on-screen order
        // below the region row.
        addressInput = input(R.string.address_street, InputType.TYPE_CLASS_TEXT);
        nameInput = input(R.string.address_receiver, InputType.TYPE_CLASS_TEXT);
        mobileInput = input(R.string.address_mobile, InputType.TYPE_CLASS_PHONE);
        postCodeInput = input(R.string.address_post_code, InputType.TYPE_CLASS_NUMBER);
        defaultBox = new CheckBox(context);
        defaultBox.setText(R.string.address_default);
        addView(defaultBox);
        Button saveButton = new Button(context);
        saveButton.setId(R.id.address_save);
        saveButton.setText(R.string.address_save);
        saveButton.setOnClickListener(new AddressSaveClickListener(this));
        addView(saveButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView regionText(LinearLayout region, int hint) {
        TextView text = new TextView(getContext());
        text.setHint(hint);
        text.setPadding(0, 16, 0, 16);
        // Width 0 with weight 1 splits the region row into three equal columns.
        region.addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return text;
    }

    private EditText input(int hint, int type) {
        EditText input = new EditText(getContext());
        input.setHint(hint);
        input.setInputType(type);
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return input;
    }

    /** Fills the form: empty to add (the first address is the default), or the address to modify. */
    public void setData(BaseActivity activity, Intent intent) {
        this.activity = activity;
        progressDialog = LoadingDialog.create(activity);
        // Both extras default to false, so an intent without them opens an empty form that is not
        // marked as default.
        modify = intent.getBooleanExtra("IsModify", false);
        // In modify mode the address is taken from the intent; in add mode a new empty one is
        // filled in.
        address = modify ? (ReceiverAddress) intent.getSerializableExtra("ReceiverInfo") : new ReceiverAddress();
        defaultBox.setChecked(modify ? address.isDefault : intent.getBooleanExtra("IsFirst", false));
        // The limit of 4 keeps everything after the third space in the last part, e.g. "P C D 12
        // Main St" gives P, C, D and "12 Main St"; with fewer than four parts the region texts
        // keep their hints.
        String[] parts = address.fullAddress.split(" ", 4);
        if (modify && parts.length == 4) {
            provinceView.setText(parts[0]);
            cityView.setText(parts[1]);
            districtView.setText(parts[2]);
        }
        addressInput.setText(address.address);
        nameInput.setText(address.receiverName);
        mobileInput.setText(address.mobileNumber);
        postCodeInput.setText(address.postCode);
        // The region picker's answer comes back through the activity's results to this listener.
        activity.addActivityResultListener(new AddressPickResultListener(this));
    }

    public static void showErrorDialog(WeShopReceiverAddressAddView v, BaseActivity activity, String message) {
        // Builds a fresh dialog on each call; v.activity must already be set by setData.
        showMessage(v, getMessageDialog(v), message);
    }

    /** A message dialog of the form, with a button that only closes it. */
    public static AlertDialog.Builder getMessageDialog(WeShopReceiverAddressAddView v) {
        // Returns a new builder on each call, so no message carries over from one dialog to the
        // next.
        return new AlertDialog.Builder(v.activity).setIcon(R.drawable.small_cry_icon).setTitle(R.string.prompt_title)
                .setNeutralButton(R.string.cancel, new NoOpDialogClickListener(v));
    }

    public static void showMessage(WeShopReceiverAddressAddView v, AlertDialog.Builder dialog, String message) {
        dialog.setMessage(message).show();
    }

    public static BaseActivity getActivity(WeShopReceiverAddressAddView v) {
        return v.activity;
    }

    public static Handler getHandler(WeShopReceiverAddressAddView v) {
        return v.handler;
    }

    public static boolean isModify(WeShopReceiverAddressAddView v) {
        return v.modify;
    }

    public static boolean isDefaultChecked(WeShopReceiverAddressAddView v) {
        // Read at call time, so it reflects the user's latest tap and not the value setData set.
        return v.defaultBox.isChecked();
    }

    public static ReceiverAddress getAddress(WeShopReceiverAddressAddView v) {
        return v.address;
    }

    public static EditText getAddressInput(WeShopReceiverAddressAddView v) {
        return v.addressInput;
    }

    public static EditText getNameInput(WeShopReceiverAddressAddView v) {
        return v.nameInput;
    }

    public static EditText getMobileInput(WeShopReceiverAddressAddView v) {
        return v.mobileInput;
    }

    public static EditText getPostCodeInput(WeShopReceiverAddressAddView v) {
        return v.postCodeInput;
    }

    public static TextView getProvinceView(WeShopReceiverAddressAddView v) {
        return v.provinceView;
    }

    public static TextView getCityView(WeShopReceiverAddressAddView v) {
        return v.cityView;
    }

    public static TextView getDistrictView(WeShopReceiverAddressAddView v) {
        return v.districtView;
    }

    public static ArrayList<CityEntry> getCityList(WeShopReceiverAddressAddView v) {
        return v.cityList;
    }

    public static void setCityList(WeShopReceiverAddressAddView v, ArrayList<CityEntry> cityList) {
        v.cityList = cityList;
    }
}
