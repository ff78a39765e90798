/*
 * Reads the registration form when the register button is clicked. If the trimmed user name and
 * password are both non-empty, it starts RegRequestTask on a new thread with all four values;
 * otherwise the click does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client2718895.RegActivity;

/**
 * 注册按钮事件监听器
 */
final class RegClickListener implements View.OnClickListener
{
   final RegView parent;
   private EditText usernameField;
   private EditText passwordField;
   private EditText phoneField;
   private EditText emailField;

   RegClickListener(RegView parent, RegActivity activity, EditText usernameField, EditText passwordField, EditText phoneField, EditText emailField) {
      this.parent = parent;
      this.usernameField = usernameField;
      this.passwordField = passwordField;
      this.phoneField = phoneField;
      this.emailField = emailField;
   }

   public final void onClick(View view) {
      // Fields are trimmed, so input of only spaces counts as empty; phone and email may stay
      // empty and are left out of the request later.
      String username = this.usernameField.getText().toString().trim();
      String password = this.passwordField.getText().toString().trim();
      String phone = this.phoneField.getText().toString().trim();
      String email = this.emailField.getText().toString().trim();
      // 密码、注册Id不能为空
      if(username != null && password != null && !username.equals("") && !password.equals("")) {
         Thread thread = new Thread(new RegRequestTask(this, username, password, phone, email));
         thread.start();
      }

   }
}
