/*
 * Opens a confirmation dialog when the register info line is tapped, chosen by the login string
 * captured when UserInfoView was built. A non-empty string gives a two-button register
 * confirmation. An empty one gives a three-button login confirmation with confirm, back and
 * more-ways buttons. Each button listener receives this object so it can reach the activity
 * through parent.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.UserInfoActivity;

final class UserInfoClickListener implements View.OnClickListener
{
   final UserInfoView parent;
   private String loginStr;

   UserInfoClickListener(UserInfoView parent, UserInfoActivity ctxt, String loginStr) {
      this.parent = parent;
      this.loginStr = loginStr;
   }

   public final void onClick(View view) {
      // The captured loginStr is not re-read, so a login made while this view exists does not
      // change which dialog opens.
      if(!this.loginStr.equals("")) {
		 AlertDialog.Builder builder = new AlertDialog.Builder(this.parent.activity);
		 builder.setIcon(R.drawable.ic_settings);
		 builder.setTitle(R.string.confirm_title_info);
		 builder.setMessage(R.string.settings_user_register_confirm);
		 builder.setPositiveButton(R.string.confirm, new LoginOkListener(this));
		 builder.setNegativeButton(R.string.cancel, new LoginCancelListener(this));
		 builder.show();
      } else {
		 AlertDialog.Builder builder = new AlertDialog.Builder(this.parent.activity);
		 builder.setIcon(R.drawable.ic_settings);
		 builder.setTitle(R.string.confirm_title_info);
		 String message = this.parent.activity.getString(R.string.settings_user_login_confirm);
		 builder.setMessage(message);
		 builder.setPositiveButton(R.string.settings_user_confirm_btn, new LogoutOkListener(this));
		 builder.setNeutralButton(R.string.settings_user_back_btn, new LogoutNeutralListener(this));
		 builder.setNegativeButton(R.string.settings_user_moreway_btn, new LogoutCancelListener(this));
		 builder.show();
      }
   }
}
