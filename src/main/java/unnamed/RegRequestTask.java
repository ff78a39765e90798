/*
 * Sends the registration request on a background thread, with the user name, password and any
 * non-empty phone and email as URL query parameters. On success it stores the returned login
 * string in UrlBuilder and the login preferences and saves the user name with an empty password.
 * It then finishes RegActivity with RESULT_OK. Otherwise ActionDispatcher shows the server's
 * message or the exception's message.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client2718895.RegActivity;

import java.net.URLEncoder;

final class RegRequestTask implements Runnable
{
   private RegClickListener parent;
   private String username;
   private String password;
   private String phone;
   private String email;

   RegRequestTask(RegClickListener parent, String username, String password, String phone, String email) {
      this.parent = parent;
      this.username = username;
      this.password = password;
      this.phone = phone;
      this.email = email;
   }

   public final void run() {
      try {
         RegActivity activity = parent.parent.activity;
         String user = this.username;
         String pass = this.password;
         String userPhone = this.phone;
         String userEmail = this.email;
         // 待访问的URL
         String url = UrlBuilder.getBaseUrl(activity, "") + "/passport/UserReg." + UrlBuilder.pageExtension + "?UserName=" + URLEncoder.encode(user) + "&PassWord=" + URLEncoder.encode(pass) + UrlBuilder.getCommonParams(activity);
         // Optional fields are appended only when non-empty, so an empty phone sends no UserPhone
         // parameter at all.
         if(userPhone != null && !userPhone.equals("")) {
            url = url + "&UserPhone=" + URLEncoder.encode(userPhone);
         }

         String requestUrl;
         if(userEmail != null && !userEmail.equals("")) {
            requestUrl = url + "&UserEmail=" + URLEncoder.encode(userEmail);
         } else {
            requestUrl = url;
         }
         // 创建一个新的登录响应实例
         LoginResponse response = new LoginResponse(HttpClient.request(activity, requestUrl, 0, false, true));
         if(response.status.success) {
            UrlBuilder.loginString = response.loginString;
            SharedPreferences.Editor editor = this.parent.parent.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
            editor.putString("loginstr", response.loginString);
            editor.putString("username", this.username);
            // The password is saved as an empty string, which UserInfoView shows as the
            // password_not_stored text.
            editor.putString("password", "");
            editor.commit();
            this.parent.parent.activity.setResult(Activity.RESULT_OK);
            this.parent.parent.activity.finish();
         } else {
            ActionDispatcher.showMessage(activity, response.status.message, response.status);
         }
      } catch (Exception e) {
         e.printStackTrace();
         // String.valueOf turns a null exception message into the text "null" instead of passing
         // null on.
         ActionDispatcher.showMessage(this.parent.parent.activity, String.valueOf(e.getMessage()), null);
      }
   }
}
