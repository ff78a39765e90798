// Stand-in for the push SDK's socket service (cn.zhui.push.TuisongService), which no registry
// serves: the app only starts it by class and asks whether it runs. It receives nothing here.
package cn.zhui.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TuisongService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
