package unnamed;

import android.content.DialogInterface;

/** A dialog button that only closes its dialog. */
class DialogDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
