/*
 * Shows the account dialog on a click: the user name stored in the private "login" preferences
 * fills its message, and its positive button hands this holder to ManageAccountClickListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import cn.zhui.client2718895.R;

/** The account row: a dialog with the signed-in user that leads to managing the account. */
final class AccountDialogHolder implements View.OnClickListener {
    final OptionListAdapter host;

    AccountDialogHolder(OptionListAdapter host) {
        this.host = host;
    }

    public final void onClick(View v) {
        // With no stored name the default is an empty string, so the dialog still opens.
        String user = host.activity.getSharedPreferences("login", Context.MODE_PRIVATE).getString("username", "");
        new AlertDialog.Builder(host.activity).setTitle(R.string.option_account)
                .setMessage(host.activity.getString(R.string.option_account_user, user))
                .setPositiveButton(R.string.option_manage_account, new ManageAccountClickListener(this))
                .setNegativeButton(R.string.cancel, null).show();
    }
}
