package unnamed;

import android.content.DialogInterface;

/** The close button of the plain server-message dialog. */
final class NegativeClickListener implements DialogInterface.OnClickListener {
    NegativeClickListener(ResultDialogTask task) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
