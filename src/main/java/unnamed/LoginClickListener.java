package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client2718895.LoginActivity;

final class LoginClickListener implements View.OnClickListener
{

    public final void onClick(View view)
    {
        String s = usernameField.getText().toString().trim();
        String s1 = passwordField.getText().toString().trim();
        if(s != null && s1 != null && !s.equals("") && !s1.equals(""))
            (new Thread(new LoginRunnable(this, s, s1))).start();
    }

    final LoginView owner;
    private EditText usernameField;
    private EditText passwordField;

    LoginClickListener(LoginView loginview, LoginActivity loginactivity, EditText edittext, EditText edittext1)
    {
        owner = loginview;
        usernameField = edittext;
        passwordField = edittext1;
    }
}
