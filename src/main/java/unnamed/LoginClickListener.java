/*
 * On click, reads and trims both fields and starts LoginRunnable on a new thread only if both are
 * non-empty; otherwise the click does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client2718895.LoginActivity;

final class LoginClickListener implements View.OnClickListener
{

    public final void onClick(View view)
    {
        String username = usernameField.getText().toString().trim();
        String password = passwordField.getText().toString().trim();
        // Whitespace-only input such as "  " trims to "" and is rejected here, so no request is
        // sent.
        if(username != null && password != null && !username.equals("") && !password.equals(""))
            (new Thread(new LoginRunnable(this, username, password))).start();
    }

    /**
     * LoginRunnable reads this to reach the LoginActivity for preferences, result, finish and
     * handler.
     */
    final LoginView owner;
    private EditText usernameField;
    private EditText passwordField;

    LoginClickListener(LoginView view, LoginActivity activity, EditText usernameInput, EditText passwordInput)
    {
        owner = view;
        usernameField = usernameInput;
        passwordField = passwordInput;
    }
}
