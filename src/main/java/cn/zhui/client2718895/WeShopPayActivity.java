/*
 * Builds a column of order lines, a total and a pay button in code, then fetches the pay details
 * on a background thread and shows them on the UI thread. The button is enabled only after a
 * successful result for an unpaid order, which also sets info. Its click passes info.orderInfo to
 * the inherited pay. The ResultCode extra is copied into the inherited config before loading
 * starts.
 */
package cn.zhui.client2718895;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ApiClient;
import unnamed.PayDialogListener;
import unnamed.PayInfo;

/**
 * The pay screen of one order ("TID") or of the orders of a checkout ("TIDs"): what is paid and
 * the total, from the server, and the button that hands the orders to the pay service.
 */
public class WeShopPayActivity extends PaylistActivity {
    private TextView linesView, totalView;
    private Button payButton;
    private PayInfo info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config.resultCode = getIntent().getIntExtra("ResultCode", 60235);
        // A "TIDs" string takes priority over "TID"; a TID of 42 gives "42", and with neither
        // extra the long default gives "0".
        String tids = getIntent().hasExtra("TIDs") ? getIntent().getStringExtra("TIDs")
                : String.valueOf(getIntent().getLongExtra("TID", 0));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(24, 24, 24, 24);
        linesView = new TextView(this);
        root.addView(linesView);
        totalView = new TextView(this);
        totalView.setId(R.id.pay_total);
        root.addView(totalView);
        payButton = new Button(this);
        payButton.setId(R.id.pay_button);
        payButton.setText(R.string.pay_button);
        // Kept disabled until show accepts a result, so the click handler never sees a null info.
        payButton.setEnabled(false);
        payButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pay(info.orderInfo);
            }
        });
        root.addView(payButton);
        setContentView(root);
        setTitle(R.string.pay_title);
        load(tids);
    }

    private void load(final String tids) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    final PayInfo loaded = ApiClient.getPayInfo(WeShopPayActivity.this, tids);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            show(loaded);
                        }
                    });
                } catch (Exception e) {
                    // A failed fetch is only printed; show never runs, so the button stays
                    // disabled and the text fields stay empty.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void show(PayInfo loaded) {
        // A failed status shows the server's message and returns, leaving info unset and the
        // button disabled.
        if (!loaded.status.success) {
            ApiClient.showDialog(this, getString(R.string.confirm_title_info), loaded.status.message, R.drawable.alert_general);
            return;
        }
        info = loaded;
        linesView.setText(android.text.TextUtils.join("\n", loaded.lines));
        totalView.setText(getString(R.string.order_total) + " " + loaded.total.format());
        // An order already paid gets a dialog instead, and the button stays disabled.
        if (loaded.paid)
            new AlertDialog.Builder(this).setTitle(R.string.confirm_title_info).setMessage(R.string.pay_paid)
                    .setPositiveButton(R.string.ok, new PayDialogListener(this)).show();
        else
            payButton.setEnabled(true);
    }
}
