// Stand-in for the push SDK's socket service (cn.zhui.push.TuisongService), which no registry
// serves. The app starts it and binds its client id (getClientId) on its server; in place of the
// push connection it asks the replacement server on this machine (the app's server_url setting)
// for the messages pushed to that id, at once and then every 30 seconds, and raises the app's
// new-message alert (AlarmAlert, "NewMessage": the server's message) for each new one.
package cn.zhui.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;

public class TuisongService extends Service {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable receive = new Runnable() {
        public void run() {
            handler.postDelayed(this, 30000);
            new Thread(new Runnable() {
                public void run() {
                    receive();
                }
            }).start();
        }
    };

    /** The id that this device is pushed to: the device's id, or one made up once and kept. */
    public static String getClientId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id != null) return id;
        SharedPreferences prefs = context.getSharedPreferences("tuisong", Context.MODE_PRIVATE);
        if (!prefs.contains("ClientID")) prefs.edit().putString("ClientID", UUID.randomUUID().toString()).commit();
        return prefs.getString("ClientID", "");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.removeCallbacks(receive);
        handler.post(receive);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(receive);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void receive() {
        try {
            SharedPreferences prefs = getSharedPreferences("tuisong", Context.MODE_PRIVATE);
            long lastId = prefs.getLong("LastID", 0);
            String server = getString(getResources().getIdentifier("server_url", "string", getPackageName()));
            URL url = new URL(server + "/apns/Receive.aspx?TOKEN=" + URLEncoder.encode(getClientId(this), "UTF-8")
                    + "&LastID=" + lastId);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = url.openStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
            }
            final String message = body.toString("UTF-8");
            JSONObject json = new JSONObject(message);
            long id = json.optLong("newLastId");
            if (!json.getJSONObject("StatusInfo").optBoolean("Success") || id <= lastId) return;
            prefs.edit().putLong("LastID", id).commit();
            handler.post(new Runnable() {
                public void run() {
                    startActivity(new Intent().setClassName(TuisongService.this, getPackageName() + ".AlarmAlert")
                            .putExtra("NewMessage", message).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
