/*
 * Serves as the button of a page's alert dialog, and a tap only dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

/** Closes a page's alert. */
final class JsAlertCloseListener implements DialogInterface.OnClickListener {
    JsAlertCloseListener(ContentChromeClient client) {
    }

    JsAlertCloseListener(InnerChromeClient client) {
    }

    JsAlertCloseListener(HtmlModeChromeClient client) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
