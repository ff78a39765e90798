/*
 * Coordinates the splash ad from a background thread using PhoneGap's show and dismiss latches. If
 * enough minutes have passed since the last popup, it posts AdLayoutTask; otherwise it counts down
 * the show latch at once. After that latch it either schedules the timed hide and records the
 * popup time, or counts down the dismiss latch itself. Finally it posts plugin registration, waits
 * for dismissal and posts LaunchUrlTask.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client2718895.PhoneGap;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class SplashAdTask implements Runnable
{
   final PhoneGap gap;

   public SplashAdTask(PhoneGap gap) {
      this.gap = gap;
   }

   /**
    * The awaits block, so run must not execute on the handler's own thread, or the tasks it posts
    * could never run and count the latches down.
    */
   public final void run() {
      SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      Date now = new Date();
      SharedPreferences prefs = gap.getSharedPreferences("login", Context.MODE_PRIVATE);
      PhoneGap.setPrefs(gap, new PrefsHelper(prefs));

      try {
         if(gap.adConfig != null) {
            Date nextPopup = format.parse(PhoneGap.getPrefs(gap).getString("LastAdvPopupDate", "1900-01-01 00:00:00"));
            long lastTime = nextPopup.getTime();
            // Example: an interval of 30 minutes gives 1000 * 1800 = 1,800,000 ms added to the
            // last popup time.
            long interval = 1000 * (60 * gap.adConfig.intervalMinutes);
            nextPopup.setTime(lastTime + interval);
            // 距上次弹出已超过间隔时间才再次显示广告
            if(nextPopup.before(now)) {
               gap.handler.post(new AdLayoutTask(this));
            } else {
               PhoneGap.getShowLatch().countDown();
            }
         } else {
            PhoneGap.getShowLatch().countDown();
         }

         PhoneGap.getShowLatch().await();
         if(PhoneGap.shouldShowAd(gap)) {
            gap.handler.post(new AdHideTask(this));
            // The popup time is stored only when the ad is actually shown.
            PhoneGap.getPrefs(gap).putString("LastAdvPopupDate", format.format(now));
         } else {
            PhoneGap.getDismissLatch().countDown();
         }

         gap.handler.post(new PluginRegisterTask(this));
         PhoneGap.getDismissLatch().await();
         gap.handler.post(new LaunchUrlTask(this));
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
