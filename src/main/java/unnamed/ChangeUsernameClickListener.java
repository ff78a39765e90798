package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client2718895.ChangeUsernameActivity;

/**
 * Click listener for the "change username" button that initiates the account change request.
 * - Implements View.OnClickListener interface.
 * - When the change username button is clicked, it creates a new Thread to execute ChangeUsernameRunnable (which contains the actual change username logic).
 * - Starts the new thread immediately.
 * - Follows the same pattern as ChangePasswordClickListener.
 */
final class ChangeUsernameClickListener implements View.OnClickListener
{

    public final void onClick(View view)
    {
        (new Thread(new ChangeUsernameRunnable(this))).start();
    }

    final ChangeUsernameView owner;
    final EditText passwordField;
    final EditText newNameField;

    ChangeUsernameClickListener(ChangeUsernameView view, ChangeUsernameActivity activity, EditText passwordInput, EditText newNameInput)
    {
        owner = view;
        passwordField = passwordInput;
        newNameField = newNameInput;
    }
}
