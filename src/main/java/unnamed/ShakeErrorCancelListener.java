package unnamed;

import android.content.DialogInterface;

/** Cancel of the shake failure dialog: the dialog closes. */
final class ShakeErrorCancelListener implements DialogInterface.OnClickListener {
    ShakeErrorCancelListener(ShakeErrorDialogTask task) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
