package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2718895.ChangePasswordActivity;

public final class ChangePasswordView extends RelativeLayout {

    public ChangePasswordView(ChangePasswordActivity changepasswordactivity, Context context)
    {
        super(context);
        owner = changepasswordactivity;
        inflate(context, R.layout.account_change_password, this);
        EditText edittext = (EditText)findViewById(R.id.change_password_old);
        EditText edittext1 = (EditText)findViewById(R.id.change_password_new);
        ((TextView)findViewById(R.id.change_password_submit)).setOnClickListener(new ChangePasswordClickListener(this, owner, edittext, edittext1));
        changepasswordactivity.setTitleText(getResources().getString(R.string.change_password_title), null);
    }

    final ChangePasswordActivity owner;
}
