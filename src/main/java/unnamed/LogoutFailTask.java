/*
 * Runs on the options activity's handler after a rejected or failed logout request: it toasts the
 * settings_user_unlogout text and dismisses the progress dialog opened on confirmation.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2718895.OptionListActivity;
import cn.zhui.client2718895.R;

final class LogoutFailTask implements Runnable
{
   private LogoutTask parent;

   LogoutFailTask(LogoutTask parent) {
      this.parent = parent;
   }

   public final void run() {
      OptionListActivity activity = this.parent.parent.parent.adapter.activity;
      String message = activity.getString(R.string.settings_user_unlogout);
      Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
      OptionListActivity.getProgressDialog(activity).dismiss();
   }
}
