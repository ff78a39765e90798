package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/** A button of the user-info dialog: opens an account screen (none: the dialog just closes). */
class AccountScreenListener implements DialogInterface.OnClickListener {
    private final Activity activity;
    private final Class<? extends Activity> screen;

    AccountScreenListener(UserInfoClickListener owner, Class<? extends Activity> screen) {
        this.activity = owner.parent.activity;
        this.screen = screen;
    }

    public final void onClick(DialogInterface dialog, int which) {
        if (screen != null) activity.startActivity(new Intent(activity, screen).putExtra("isExtends", true));
    }
}
