package cn.zhui.client2718895;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.ApplicationInitRunnable;
import unnamed.MapGeneralListener;

/** The application: app-wide state shared by the screens. */
public class MyApplication extends Application {
    public static MyApplication instance;
    // the server's count of items in the cart
    public static int shopCartCount;
    public static boolean loggedIn;
    // the WeChat SDK, through which the share targets of WeChat go
    public static IWXAPI wxApi;
    // the map SDK accepted the app's key
    public boolean mapAuthorized = true;
    // true until the start-up work has run
    private boolean pending;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        pending = true;
        wxApi = WXAPIFactory.createWXAPI(this, getString(R.string.wechat_app_id), true);
        new BMapManager(this).init(getString(R.string.map_key), new MapGeneralListener());
        new Handler(Looper.getMainLooper()).post(new ApplicationInitRunnable(this));
    }

    public static void setPending(MyApplication application, boolean pending) {
        application.pending = pending;
    }

    /** Lets go of app-wide state before the process exits. */
    public void cleanUp() {
        loggedIn = false;
        shopCartCount = 0;
    }
}
