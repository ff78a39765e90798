/*
 * Ends the splash ad on a touch of its container: it cancels the pending timed hide, sets the
 * container GONE, counts down the dismiss latch and consumes the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2718895.PhoneGap;

final class AdTouchDismisser implements View.OnTouchListener
{
   private AdLayoutTask parent;

   AdTouchDismisser(AdLayoutTask parent) {
      this.parent = parent;
   }

   public final boolean onTouch(View view, MotionEvent event) {
      Runnable hideTask = PhoneGap.getHideRunnable(parent.task.gap);
      parent.task.gap.handler.removeCallbacks(hideTask);
      PhoneGap.getContainer(parent.task.gap).setVisibility(View.GONE);
      PhoneGap.getDismissLatch().countDown();
      return true;
   }
}
