/*
 * Schedules the activity's hide runnable on its handler after adConfig.displayMillis;
 * AdTouchDismisser removes that pending runnable when a touch ends the ad early.
 */
package unnamed;

import android.os.Handler;

import cn.zhui.client2718895.PhoneGap;

final class AdHideTask implements Runnable
{
   private SplashAdTask parent;

   AdHideTask(SplashAdTask parent) {
      this.parent = parent;
   }

   public final void run() {
      Handler handler = parent.gap.handler;
      Runnable hideTask = PhoneGap.getHideRunnable(this.parent.gap);
      int delay = this.parent.gap.adConfig.displayMillis;
      handler.postDelayed(hideTask, delay);
   }
}
