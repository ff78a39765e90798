/*
 * Builds the login screen by inflating its layout into itself. It gives the username and password
 * fields to a LoginClickListener on the login button, then sets the activity's title.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2718895.LoginActivity;

public final class LoginView extends RelativeLayout {

    public LoginView(LoginActivity activity, Context context)
    {
        super(context);
        owner = activity;
        inflate(context, R.layout.account_login, this);
        EditText usernameInput = (EditText)findViewById(R.id.login_user);
        EditText passwordInput = (EditText)findViewById(R.id.login_password);
        ((TextView)findViewById(R.id.login_button)).setOnClickListener(new LoginClickListener(this, owner, usernameInput, passwordInput));
        activity.setTitleText(getResources().getString(R.string.login_title), null);
    }

    /**
     * Read by LoginRunnable through the listener to reach the activity.
     */
    final LoginActivity owner;
}
