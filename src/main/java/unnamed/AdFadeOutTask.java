/*
 * Fades the splash ad container from opaque to transparent over one second, sets it GONE and
 * counts down the dismiss latch that SplashAdTask awaits before loading the start URL.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client2718895.PhoneGap;

public final class AdFadeOutTask implements Runnable
{
   private PhoneGap gap;

   public AdFadeOutTask(PhoneGap gap) {
      this.gap = gap;
   }

   public final void run() {
      AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
      animation.setDuration(1000L);
      PhoneGap.getContainer(gap).startAnimation(animation);
      PhoneGap.getContainer(gap).setVisibility(View.GONE);
      PhoneGap.getDismissLatch().countDown();
   }
}
