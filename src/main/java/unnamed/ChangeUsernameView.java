package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2718895.ChangeUsernameActivity;

/**
 * Custom view for the change username screen that contains form fields and button.
 * - Extends RelativeLayout to create custom layout
 * - Loads the change username layout
 * - Sets up two EditText fields for password and new username
 * - Adds click listener to change username button
 * - Sets activity title
 * - Stores reference to ChangeUsernameActivity owner
 */
public final class ChangeUsernameView extends RelativeLayout
{

    public ChangeUsernameView(ChangeUsernameActivity activity, Context context)
    {
        super(context);
        owner = activity;
        inflate(context, R.layout.account_change_name, this);
        EditText passwordInput = (EditText)findViewById(R.id.change_name_password);
        EditText newNameInput = (EditText)findViewById(R.id.change_name_new);
        ((TextView)findViewById(R.id.change_name_submit)).setOnClickListener(new ChangeUsernameClickListener(this, activity, passwordInput, newNameInput));
        activity.setTitleText(getResources().getString(R.string.change_name_title), null);
    }

    final ChangeUsernameActivity owner;
}
