/*
 * Runs on the options activity's handler after the server accepts a logout. It clears the login
 * flag, the stored login string and UrlBuilder's login string. It then sets result 10099 with the
 * isFromUserInfo flag, shows a toast and closes the screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.zhui.client2718895.MyApplication;
import cn.zhui.client2718895.OptionListActivity;
import cn.zhui.client2718895.R;

final class LogoutSuccessTask implements Runnable
{
   private LogoutTask parent;

   LogoutSuccessTask(LogoutTask parent) {
      this.parent = parent;
   }

   public final void run() {
      OptionListActivity activity = this.parent.parent.parent.adapter.activity;
      MyApplication.loggedIn = false;
      // the server has ended this login: forget it, so that the next start signs in anew
      activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit().remove("loginstr").commit();
      // Cleared in memory as well, since removing the preference does not change the value
      // UrlBuilder already holds.
      UrlBuilder.loginString = "";
      Intent intent = new Intent();
      intent.putExtra("isFromUserInfo", activity.fromUserInfo);
      activity.setResult(10099, intent);
      String message = activity.getString(R.string.settings_user_logout);
      Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
      activity.finish();
      OptionListActivity.getProgressDialog(activity).dismiss();
   }
}
