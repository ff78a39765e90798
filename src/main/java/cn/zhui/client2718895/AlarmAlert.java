package cn.zhui.client2718895;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;

import unnamed.AlarmDismissListener;
import unnamed.AlarmGoToMainListener;
import unnamed.AlarmInfo;

/**
 * The new-message alert, raised by the polling service or the push service with the server's
 * message ("NewMessage"): "open" starts main with the message, "close" dismisses it. It vibrates
 * when the settings say so.
 */
public class AlarmAlert extends Activity {
    private AlarmInfo info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            info = new AlarmInfo(getIntent().getStringExtra("NewMessage"));
        } catch (Exception e) {
            finish();
            return;
        }
        if (getSharedPreferences("cn.zhui.client2718895_preferences", Context.MODE_PRIVATE).getBoolean("vibrate", true))
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(500);
        new AlertDialog.Builder(this).setIcon(R.drawable.ic_launcher).setTitle(R.string.alarm_title)
                .setMessage(info.newContent).setCancelable(false)
                .setPositiveButton(R.string.open, new AlarmGoToMainListener(this, info))
                .setNegativeButton(R.string.close, new AlarmDismissListener(this)).show();
    }
}
