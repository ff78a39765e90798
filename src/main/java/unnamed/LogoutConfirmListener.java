/*
 * On confirming logout, shows the options screen's progress dialog and runs LogoutTask on a new
 * thread, so the network request does not block the UI thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2718895.OptionListActivity;

final class LogoutConfirmListener implements DialogInterface.OnClickListener
{
   final OptionItemClickListener7 parent;

   LogoutConfirmListener(OptionItemClickListener7 parent) {
      this.parent = parent;
   }

   public final void onClick(DialogInterface dialog, int which) {
      OptionListActivity.getProgressDialog(parent.adapter.activity).show();
      new Thread(new LogoutTask(this)).start();
   }
}
