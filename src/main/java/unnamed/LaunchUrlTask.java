/*
 * Loads the URL passed in the activity's launch intent under the extra "url"; SplashAdTask posts
 * it after the ad is dismissed.
 */
package unnamed;

import cn.zhui.client2718895.PhoneGap;

final class LaunchUrlTask implements Runnable
{
   private SplashAdTask parent;

   LaunchUrlTask(SplashAdTask parent) {
      this.parent = parent;
   }

   public final void run() {
      String url = parent.gap.getIntent().getStringExtra("url");
      PhoneGap.loadUrl(parent.gap, url);
   }
}
