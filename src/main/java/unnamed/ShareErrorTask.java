/*
 * Posted to ShareActivity's handler when a share request throws; it passes the exception's message
 * to ShareActivity.showError on that handler's thread.
 */
package unnamed;

import cn.zhui.client2718895.ShareActivity;

final class ShareErrorTask implements Runnable
{
   private ShareRequestTask parent;
   private Exception error;

   ShareErrorTask(ShareRequestTask parent, Exception error) {
      this.parent = parent;
      this.error = error;
   }

   public final void run() {
      String message = this.error.getMessage();
      ShareActivity.showError(this.parent.parent.activity, this.parent.parent.activity, message);
   }
}
