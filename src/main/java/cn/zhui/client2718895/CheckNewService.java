/*
 * Polls the server for a new message on a main-thread timer chain and raises AlarmAlert with the
 * raw reply when a newer message id arrives. Each start command restarts the chain at once. Each
 * run reschedules itself from the interval setting, skips the request during quiet hours, and does
 * the network call on a new thread. The last seen id is kept in the settings file, so only ids
 * above it raise an alert.
 */
package cn.zhui.client2718895;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.util.Calendar;

import unnamed.AlarmInfo;
import unnamed.HttpClient;
import unnamed.UrlBuilder;

/**
 * The "http" notifier: asks the server for a new message at once and then at the interval of the
 * local settings, except in their quiet hours, and raises AlarmAlert for each new one.
 */
public class CheckNewService extends Service {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable check = new Runnable() {
        public void run() {
            SharedPreferences prefs = getSharedPreferences("cn.zhui.client2718895_preferences", Context.MODE_PRIVATE);
            // Rescheduled before the check, so a quiet hour or a failed request doesn't end the
            // chain. The setting is in minutes: "15" gives 15 * 60000L = 900000 ms; the long
            // literal keeps large intervals from overflowing int.
            handler.postDelayed(this, Integer.parseInt(prefs.getString("interval", "15")) * 60000L);
            if (!isQuietHour(Integer.parseInt(prefs.getString("starttime", "22")),
                    Integer.parseInt(prefs.getString("endtime", "7")), Calendar.getInstance().get(Calendar.HOUR_OF_DAY)))
                new Thread(new Runnable() {
                    public void run() {
                        checkNew();
                    }
                }).start();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Writes the defaults from local_settings only where no value is stored yet, so the reads
        // above find interval, starttime and endtime.
        PreferenceManager.setDefaultValues(this, R.xml.local_settings, false);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removing first means a repeated start command restarts the chain instead of running two
        // at once.
        handler.removeCallbacks(check);
        handler.post(check);
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(check);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Quiet from the start hour up to the end hour, across midnight when the end comes first. */
    public static boolean isQuietHour(int start, int end, int hour) {
        // With start 22 and end 7: hour 23 is quiet, hour 6 is quiet, hour 7 is not. With start
        // equal to end, no hour is quiet.
        return start <= end ? hour >= start && hour < end : hour >= start || hour < end;
    }

    private void checkNew() {
        try {
            SharedPreferences prefs = getSharedPreferences("cn.zhui.client2718895_preferences", Context.MODE_PRIVATE);
            // 0 when no message has been seen yet.
            long lastId = prefs.getLong("NewLastID", 0);
            String url = UrlBuilder.getBaseUrl(this, "") + "/apns/CheckNew." + UrlBuilder.pageExtension + "?LastID="
                    + lastId + UrlBuilder.getCommonParams(this);
            final String body = HttpClient.request(this, url, 0, false, true);
            AlarmInfo info = new AlarmInfo(body);
            // A failed status or an id not above the stored one raises nothing.
            if (!info.status.success || info.newLastId <= lastId) return;
            // Stored before the alert is raised, so the next poll doesn't raise the same message
            // again.
            prefs.edit().putLong("NewLastID", info.newLastId).commit();
            handler.post(new Runnable() {
                public void run() {
                    // Started through the main handler. FLAG_ACTIVITY_NEW_TASK is required to
                    // start an activity from a service context.
                    startActivity(new Intent(CheckNewService.this, AlarmAlert.class).putExtra("NewMessage", body)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            });
        } catch (Exception e) {
            // Failures are only logged; the next scheduled run tries again.
            e.printStackTrace();
        }
    }
}
