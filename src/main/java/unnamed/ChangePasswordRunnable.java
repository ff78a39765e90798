package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client2718895.ChangePasswordActivity;

import java.net.URLEncoder;

/**
 * Runnable that performs the actual password change network operation in a background thread.
 * - Gets old and new password from EditText fields
 * - Builds API URL with user authentication, and a form body with OldPassWord, NewPassWord
 * - POSTs the form using HttpClient
 * - Sends result message to UI thread via handler
 * - If password change successful: clears saved password in SharedPreferences and finishes activity
 */
final class ChangePasswordRunnable implements java.lang.Runnable
{

    public final void run()
    {
        try
        {
            String oldPassword = parent.oldPasswordField.getText().toString();
            String newPassword = parent.newPasswordField.getText().toString();
            ChangePasswordActivity activity = parent.owner.owner;
            String url = UrlBuilder.getBaseUrl(activity, "") + "/passport/UserPswEdit." + UrlBuilder.pageExtension + "?" + UrlBuilder.getCommonParams(activity);
            String form = "OldPassWord=" + URLEncoder.encode(oldPassword) + "&NewPassWord=" + URLEncoder.encode(newPassword);
            ResponseWrapper responseWrapper = new ResponseWrapper(HttpClient.post(activity, url, form));
            String message = responseWrapper.status.message;
            ChangePasswordActivity.getHandler(parent.owner.owner).post(new ChangePasswordMessageRunnable(this, message));
            if(responseWrapper.status.success)
            {
                SharedPreferences.Editor editor = parent.owner.owner.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                editor.putString("password", "");
                editor.commit();
                parent.owner.owner.finish();
            }
        }
        catch(Exception exception)
        {
            ChangePasswordActivity.getHandler(parent.owner.owner).post(new ChangePasswordErrorRunnable(this, exception));
        }
    }

    final ChangePasswordClickListener parent;

    ChangePasswordRunnable(ChangePasswordClickListener listener)
    {
        parent = listener;
    }
}
