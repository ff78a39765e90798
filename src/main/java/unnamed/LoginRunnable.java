/*
 * Sends the trimmed username and password as query parameters of a login request on a background
 * thread. On success it stores the returned login string in UrlBuilder and in the "login"
 * preferences, sets RESULT_OK and finishes the LoginActivity. On a failed status or any exception
 * it posts a runnable to the activity's handler, so the outcome is shown on the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client2718895.LoginActivity;

import java.net.URLEncoder;

final class LoginRunnable implements java.lang.Runnable
{

    public final void run()
    {
        try
        {
            LoginActivity activity = parent.owner.owner;
            String url = UrlBuilder.getBaseUrl(activity, "") + "/passport/UserLogin." + UrlBuilder.pageExtension + "?u=" + URLEncoder.encode(username) + "&p=" + URLEncoder.encode(password) + UrlBuilder.getCommonParams(activity);
            LoginResponse loginresponse = new LoginResponse(HttpClient.request(activity, url, 0, false, true));
            if(loginresponse.status.success)
            {
                // Updating the static login string lets later UrlBuilder-built requests use the
                // new session without rereading preferences.
                UrlBuilder.loginString = loginresponse.loginString;
                SharedPreferences.Editor editor = parent.owner.owner.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                editor.putString("loginstr", loginresponse.loginString);
                editor.putString("username", username);
                // The password is kept as an empty string, so only the login string and username
                // persist across launches.
                editor.putString("password", "");
                // commit writes synchronously; that is acceptable on this worker thread, and the
                // values are saved before the activity finishes.
                editor.commit();
                parent.owner.owner.setResult(Activity.RESULT_OK);
                parent.owner.owner.finish();
            } else
            {
                // Views cannot be touched from this thread, so the failed response is handed to
                // the UI thread through the handler.
                LoginActivity.getHandler(parent.owner.owner).post(new LoginFailedRunnable(this, loginresponse));
            }
        }
        catch(Exception exception)
        {
            LoginActivity.getHandler(parent.owner.owner).post(new LoginErrorRunnable(this, exception));
        }
    }

    final LoginClickListener parent;
    private String username;
    private String password;

    LoginRunnable(LoginClickListener parent, String username, String password)
    {
        this.parent = parent;
        this.username = username;
        this.password = password;
    }
}
