package unnamed;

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
            LoginActivity loginactivity = parent.owner.owner;
            String s = username;
            String s1 = password;
            String s2 = UrlBuilder.getBaseUrl(loginactivity, "") + "/passport/UserLogin." + UrlBuilder.pageExtension + "?u=" + URLEncoder.encode(s) + "&p=" + URLEncoder.encode(s1) + UrlBuilder.getCommonParams(loginactivity);
            LoginResponse loginresponse = new LoginResponse(HttpClient.request(loginactivity, s2, 0, false, true));
            if(loginresponse.status.success)
            {
                UrlBuilder.loginString = loginresponse.loginString;
                SharedPreferences.Editor editor = parent.owner.owner.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                editor.putString("loginstr", loginresponse.loginString);
                editor.putString("username", username);
                editor.putString("password", "");
                editor.commit();
                parent.owner.owner.setResult(-1);
                parent.owner.owner.finish();
            } else
            {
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

    LoginRunnable(LoginClickListener loginclicklistener, String s, String s1)
    {
        parent = loginclicklistener;
        username = s;
        password = s1;
    }
}
