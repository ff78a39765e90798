/*
 * Dialog button listener that only dismisses its dialog. The three constructors accept any of
 * three holders but keep nothing from them.
 */
package unnamed;

import android.content.DialogInterface;

/** The download is declined: the dialog closes. */
final class DownloadCancelListener implements DialogInterface.OnClickListener {
    DownloadCancelListener(DownloadStartListener holder) {
    }

    DownloadCancelListener(ContentShowDownloadListener holder) {
    }

    DownloadCancelListener(DownloadHandler holder) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
