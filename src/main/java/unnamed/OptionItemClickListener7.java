/*
 * Each tap builds a new dialog from string resources. Only OK acts, by handing off to
 * LogoutConfirmListener. Cancel has no listener, so it just closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client2718895.R;

/** The sign-out row: asks first, and signs out on OK. */
final class OptionItemClickListener7 implements View.OnClickListener {
    /**
     * Supplies the activity that the dialog is built on.
     */
    final OptionListAdapter adapter;

    OptionItemClickListener7(OptionListAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View v) {
        new AlertDialog.Builder(adapter.activity).setTitle(R.string.option_logout).setMessage(R.string.option_logout_confirm)
                .setPositiveButton(R.string.ok, new LogoutConfirmListener(this)).setNegativeButton(R.string.cancel, null).show();
    }
}
