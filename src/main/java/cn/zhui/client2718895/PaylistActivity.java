package cn.zhui.client2718895;

import android.app.Activity;
import android.os.Bundle;

import paysdk.PayService;
import unnamed.LoadingDialog;
import unnamed.PayHandler;

/**
 * The frame of a pay screen: hands an order to the pay service on a worker, and PayHandler checks
 * its answer; a paid order closes the screen with config.resultCode.
 */
public class PaylistActivity extends Activity {
    public final Config config = new Config();
    private final PayParams payParams = new PayParams();
    private PayHandler handler;
    private LoadingDialog loading;

    public static class Config {
        public int resultCode;
    }

    public static class PayParams {
        public String orderInfo = "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new PayHandler(this);
        loading = LoadingDialog.create(this);
    }

    protected void pay(final String orderInfo) {
        payParams.orderInfo = orderInfo;
        loading.show();
        new Thread(new Runnable() {
            public void run() {
                handler.sendMessage(handler.obtainMessage(1, PayService.pay(orderInfo)));
            }
        }).start();
    }

    public void dismissLoading() {
        loading.dismiss();
    }

    public static PayParams getPayParams(PaylistActivity activity) {
        return activity.payParams;
    }
}
