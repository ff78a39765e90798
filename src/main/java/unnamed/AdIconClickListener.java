/*
 * A tap on the splash ad's icon runs the ad's first action, then hides the ad's container and
 * counts down the dismiss latch; with no actions, the tap does nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.PhoneGap;

final class AdIconClickListener implements View.OnClickListener
{
   private IconLoadTask2 task;

   AdIconClickListener(IconLoadTask2 task) {
      this.task = task;
   }

   public final void onClick(View view) {
      if(this.task.items.size() > 0) {
         ActionDispatcher.dispatch(this.task.gap, (ActionItem)this.task.items.get(0), null);
         // The scheduled hide is removed because the ad is hidden here at once.
         task.gap.handler.removeCallbacks(PhoneGap.getHideRunnable(task.gap));
         PhoneGap.getContainer(task.gap).setVisibility(View.GONE);
         PhoneGap.getDismissLatch().countDown();
      }
   }
}
