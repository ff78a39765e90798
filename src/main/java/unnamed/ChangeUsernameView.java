package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2718895.ChangeUsernameActivity;

/**
 * @file ChangeUsernameView.java
 * @purpose Custom view for the change username screen that contains form fields and button.
 * @functionality
 * - Extends RelativeLayout to create custom layout
 * - Loads the change username layout
 * - Sets up two EditText fields for password and new username
 * - Adds click listener to change username button
 * - Sets activity title
 * - Stores reference to ChangeUsernameActivity owner
 */
public final class ChangeUsernameView extends RelativeLayout
{

    public ChangeUsernameView(ChangeUsernameActivity usernameactivity, Context context)
    {
        super(context);
        owner = usernameactivity;
        inflate(context, R.layout.account_change_name, this);
        EditText edittext = (EditText)findViewById(R.id.change_name_password);
        EditText edittext1 = (EditText)findViewById(R.id.change_name_new);
        ((TextView)findViewById(R.id.change_name_submit)).setOnClickListener(new ChangeUsernameClickListener(this, usernameactivity, edittext, edittext1));
        usernameactivity.setTitleText(getResources().getString(R.string.change_name_title), null);
    }

    final ChangeUsernameActivity owner;
}
