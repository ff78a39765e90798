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
        inflate(context, 2130903057, this);
        EditText edittext = (EditText)findViewById(2131296328);
        EditText edittext1 = (EditText)findViewById(2131296329);
        ((TextView)findViewById(2131296331)).setOnClickListener(new ChangeUsernameClickListener(this, usernameactivity, edittext, edittext1));
        usernameactivity.setTitleText(getResources().getString(2131165346), null);
    }

    final ChangeUsernameActivity owner;
}
