package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client2718895.ChangeUsernameActivity;

import java.net.URLEncoder;

/**
 * Runnable that performs the actual username change network operation in a background thread.
 * - Gets password & new username from EditText fields
 * - Builds API URL with user authentication, and a form body with PassWord, NewUserName
 * - POSTs the form using HttpClient
 * - Sends result message to UI thread via handler
 * - If username change successful: updates login string, saves new username in SharedPreferences and finishes activity
 */
final class ChangeUsernameRunnable implements java.lang.Runnable
{

    public final void run()
    {
        try
        {
            String password = parent.passwordField.getText().toString();
            String newUsername = parent.newNameField.getText().toString();
            ChangeUsernameActivity activity = parent.owner.owner;
            String url = UrlBuilder.getBaseUrl(activity, "") + "/passport/UserNameEdit." + UrlBuilder.pageExtension + "?" + UrlBuilder.getCommonParams(activity);
            String form = "PassWord=" + URLEncoder.encode(password) + "&NewUserName=" + URLEncoder.encode(newUsername);
            LoginResponse loginResponse = new LoginResponse(HttpClient.post(activity, url, form));
            String message = loginResponse.status.message;
            ChangeUsernameActivity.getHandler(parent.owner.owner).post(new ChangeUsernameMessageRunnable(this, message));
            if(loginResponse.status.success)
            {
                UrlBuilder.loginString = loginResponse.loginString; //update login string
                SharedPreferences.Editor editor = parent.owner.owner.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                editor.putString("loginstr", loginResponse.loginString);
                editor.putString("username", newUsername);
                editor.commit();
                parent.owner.owner.finish();
            }
        }
        catch(Exception exception)
        {
            ChangeUsernameActivity.getHandler(parent.owner.owner).post(new ChangeUsernameErrorRunnable(this, exception));
        }
    }

    final ChangeUsernameClickListener parent;

    ChangeUsernameRunnable(ChangeUsernameClickListener listener)
    {
        parent = listener;
    }
}
