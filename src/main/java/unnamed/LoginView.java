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
        inflate(context, 2130903100, this);
        EditText edittext = (EditText)findViewById(2131296393);
        EditText edittext1 = (EditText)findViewById(2131296519);
        ((TextView)findViewById(2131296520)).setOnClickListener(new LoginClickListener(this, owner, edittext, edittext1));
        loginactivity.setTitleText(getResources().getString(2131165353), null);
    }

    final LoginActivity owner;
}
