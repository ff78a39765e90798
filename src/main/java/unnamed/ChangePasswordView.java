/*
 * Builds the change-password screen by inflating its layout into itself. It hands both password
 * fields to a ChangePasswordClickListener on the submit view, so the background request can read
 * them when clicked. It also sets the owning activity's title.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2718895.ChangePasswordActivity;

public final class ChangePasswordView extends RelativeLayout {

    public ChangePasswordView(ChangePasswordActivity activity, Context context)
    {
        super(context);
        owner = activity;
        inflate(context, R.layout.account_change_password, this);
        EditText oldPasswordInput = (EditText)findViewById(R.id.change_password_old);
        EditText newPasswordInput = (EditText)findViewById(R.id.change_password_new);
        ((TextView)findViewById(R.id.change_password_submit)).setOnClickListener(new ChangePasswordClickListener(this, owner, oldPasswordInput, newPasswordInput));
        activity.setTitleText(getResources().getString(R.string.change_password_title), null);
    }

    /**
     * ChangePasswordRunnable reaches the activity through this field to send the request, post to
     * its handler and finish it.
     */
    final ChangePasswordActivity owner;
}
