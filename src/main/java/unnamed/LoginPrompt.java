package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import cn.zhui.client2718895.R;

/**
 * The "please sign in first" dialog of an action that needs an account (buy, favourite): its
 * buttons open sign-in or registration, whose result (request 1) returns to the asking screen.
 */
final class LoginPrompt {
    /** The screen that asks. */
    static final class Screen {
        final Activity activity;

        Screen(Activity activity) {
            this.activity = activity;
        }
    }

    final Screen owner;

    LoginPrompt(Activity activity) {
        owner = new Screen(activity);
    }

    void show() {
        new AlertDialog.Builder(owner.activity).setIcon(R.drawable.ic_settings).setTitle(R.string.promptcaption)
                .setMessage(R.string.login_required)
                .setPositiveButton(R.string.settings_user_confirm_btn, new LoginDialogClickListener(this))
                .setNeutralButton(R.string.settings_user_moreway_btn, new RegisterDialogClickListener(this))
                .setNegativeButton(R.string.cancel, null).show();
    }
}
