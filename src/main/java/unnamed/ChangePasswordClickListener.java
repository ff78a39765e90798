package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client2718895.ChangePasswordActivity;

/**
 * Click listener for the "change password" button that initiates the password change request.
 * - Implements View.OnClickListener interface.
 * - When the change password button is clicked, it creates a new Thread to execute ChangePasswordRunnable (which contains the actual password change logic).
 * - Starts the new thread immediately.
 * - Does not perform any other actions; the heavy lifting is done by ChangePasswordRunnable.
 */
final class ChangePasswordClickListener implements View.OnClickListener
{

    public final void onClick(View view)
    {
        (new Thread(new ChangePasswordRunnable(this))).start();
    }

    final ChangePasswordView owner;
    final EditText oldPasswordField;
    final EditText newPasswordField;

    ChangePasswordClickListener(ChangePasswordView view, ChangePasswordActivity activity, EditText oldPasswordInput, EditText newPasswordInput)
    {
        owner = view;
        oldPasswordField = oldPasswordInput;
        newPasswordField = newPasswordInput;
    }
}
