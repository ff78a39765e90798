/*
 * Shows a share failure: reads the status message of the share response held by the activity
 * behind the request task, then passes that message to ShareActivity.showError.
 */
package unnamed;

import cn.zhui.client2718895.ShareActivity;

final class ShareFailureTask implements Runnable
{
   private ShareRequestTask parent;

   ShareFailureTask(ShareRequestTask parent) {
      this.parent = parent;
   }

   public final void run() {
      String message = ShareActivity.getShareResponse(this.parent.parent.activity).status.message;
      ShareActivity.showError(this.parent.parent.activity, this.parent.parent.activity, message);
   }
}
