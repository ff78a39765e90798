/*
 * Builds the splash ad screen on the activity's handler thread. It replaces the content view and
 * creates a full-screen, centered container coloured from adConfig. For modes 0 and 1 it adds an
 * image view and starts IconLoadTask2 to fill it from adConfig.imageUrl. That load task counts
 * down the show latch that SplashAdTask awaits.
 */
package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zhui.client2718895.PhoneGap;

final class AdLayoutTask implements Runnable
{
   final SplashAdTask task;

   AdLayoutTask(SplashAdTask task) {
      this.task = task;
   }

   public final void run() {
      task.gap.setContentView(PhoneGap.createRootLayout(task.gap));
      PhoneGap.setContainer(task.gap, new LinearLayout(task.gap));
      ViewGroup.LayoutParams fillParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      PhoneGap.getContainer(task.gap).setLayoutParams(fillParams);
      PhoneGap.getContainer(task.gap).setGravity(Gravity.CENTER);
      PhoneGap.getContainer(task.gap).setOrientation(LinearLayout.VERTICAL);
      PhoneGap.getContainer(task.gap).setBackgroundColor(this.task.gap.adConfig.backgroundColor);
      // When enabled, touching anywhere on the container dismisses the ad at once and cancels the
      // timed hide.
      if(this.task.gap.adConfig.touchDismiss) {
         PhoneGap.getContainer(task.gap).setOnTouchListener(new AdTouchDismisser(this));
      }

      // Any other mode leaves the container empty and not added to the ad container, and starts no
      // image load.
      switch(task.gap.adConfig.mode) {
      case 0:
      case 1:
         PhoneGap.setAdImage(task.gap, new ImageView(task.gap));
         ViewGroup.LayoutParams wrapParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
         PhoneGap.getAdImage(task.gap).setLayoutParams(wrapParams);
         PhoneGap.getContainer(task.gap).addView(PhoneGap.getAdImage(task.gap));
         PhoneGap.getAdContainer(task.gap).addView(PhoneGap.getContainer(task.gap));
         IconLoadTask2 loadTask = new IconLoadTask2(this.task.gap, task.gap, PhoneGap.getAdImage(task.gap), task.gap.adConfig.items);
         // The loader reads only the first element of its varargs, so a single URL is passed.
         String[] urls = new String[1];
         String imageUrl = this.task.gap.adConfig.imageUrl;
         urls[0] = imageUrl;
         loadTask.execute(urls);
         break;
      default:
         break;
      }
   }
}
