package cn.zhui.client2718895.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.R;
import unnamed.LoadReceiverListTask;
import unnamed.LoadingDialog;
import unnamed.MgtResultListener;
import unnamed.ReceiverInfo;
import unnamed.SetupReceiverListRunnable;

/**
 * The address book: the user's receiver addresses, each row selecting its address for the order or
 * opening its detail, and a button that adds a new one. It loads again when an address was added
 * or changed.
 */
public class WeShopReceiverAddressMgtView extends LinearLayout {
    private BaseActivity activity;
    private LoadingDialog progressDialog;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Button addButton;
    private final ListView listView;
    private ReceiverInfo receiverInfo;

    public WeShopReceiverAddressMgtView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        addButton = new Button(context);
        addButton.setId(R.id.address_add);
        addButton.setText(R.string.address_add);
        addView(addButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /** Shows the loaded addresses. */
    public void bind(BaseActivity activity, ReceiverInfo receiverInfo) {
        this.activity = activity;
        this.receiverInfo = receiverInfo;
        progressDialog = LoadingDialog.create(activity);
        activity.addActivityResultListener(new MgtResultListener(this));
        showAddressList(this);
    }

    /** Runs on any thread: binds the stored addresses and the add button on the UI thread. */
    public static void showAddressList(WeShopReceiverAddressMgtView v) {
        v.handler.post(new SetupReceiverListRunnable(v));
    }

    public static void reloadAddresses(WeShopReceiverAddressMgtView v) {
        new Thread(new LoadReceiverListTask(v)).start();
    }

    public static BaseActivity getActivity(WeShopReceiverAddressMgtView v) {
        return v.activity;
    }

    public static LoadingDialog getProgressDialog(WeShopReceiverAddressMgtView v) {
        return v.progressDialog;
    }

    public static View getAddButton(WeShopReceiverAddressMgtView v) {
        return v.addButton;
    }

    public static ListView getListView(WeShopReceiverAddressMgtView v) {
        return v.listView;
    }

    public static ReceiverInfo getReceiverInfo(WeShopReceiverAddressMgtView v) {
        return v.receiverInfo;
    }

    public static void setReceiverInfo(WeShopReceiverAddressMgtView v, ReceiverInfo receiverInfo) {
        v.receiverInfo = receiverInfo;
    }
}
