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
        inflate(context, 2130903063, this);
        EditText edittext = (EditText)findViewById(2131296344);
        EditText edittext1 = (EditText)findViewById(2131296345);
        ((TextView)findViewById(2131296346)).setOnClickListener(new ChangePasswordClickListener(this, owner, edittext, edittext1));
        changepasswordactivity.setTitleText(getResources().getString(2131165347), null);
    }

    final ChangePasswordActivity owner;
}
