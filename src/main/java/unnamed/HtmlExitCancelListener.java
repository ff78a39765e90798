package unnamed;

import android.content.DialogInterface;

/** The exit question's "stay" button: closes the question. */
final class HtmlExitCancelListener implements DialogInterface.OnClickListener {
    HtmlExitCancelListener(HtmlTouchListener parent) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
