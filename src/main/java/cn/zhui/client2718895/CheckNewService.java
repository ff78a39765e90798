package cn.zhui.client2718895;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The "http" notifier: polls the server for new messages (its work comes with the settings). */
public class CheckNewService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
