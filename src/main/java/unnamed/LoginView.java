package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2718895.LoginActivity;

public final class LoginView extends RelativeLayout {

    public LoginView(LoginActivity loginactivity, Context context)
    {
        super(context);
        owner = loginactivity;
        inflate(context, R.layout.account_login, this);
        EditText edittext = (EditText)findViewById(R.id.login_user);
        EditText edittext1 = (EditText)findViewById(R.id.login_password);
        ((TextView)findViewById(R.id.login_button)).setOnClickListener(new LoginClickListener(this, owner, edittext, edittext1));
        loginactivity.setTitleText(getResources().getString(R.string.login_title), null);
    }

    final LoginActivity owner;
}
