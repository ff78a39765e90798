/*
 * Reports a failed content load in an alert and acts as the listener for both of its buttons.
 * Retry shows the progress dialog again and restarts the view's loader on a new thread, while
 * close finishes the screen.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.ContentShowView;

/** The content could not be fetched: retry, or close the screen. */
final class ContentShowExceptionRunnable implements Runnable, DialogInterface.OnClickListener {
    private final ContentShowView view;
    private final Exception error;

    ContentShowExceptionRunnable(ContentShowLoadTask loader, Exception error) {
        this.view = loader.contentView;
        this.error = error;
    }

    @Override
    public void run() {
        // String.valueOf turns a null message into "null" instead of throwing.
        new AlertDialog.Builder(view.context).setIcon(R.drawable.ic_error).setTitle(R.string.load_failed)
                .setMessage(String.valueOf(error.getMessage())).setPositiveButton(R.string.retry, this)
                .setNegativeButton(R.string.close, this).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any button other than the positive retry button finishes the screen.
        if (which != DialogInterface.BUTTON_POSITIVE) {
            view.context.finish();
            return;
        }
        view.progressDialog.show();
        new Thread(view.loadContent).start();
    }
}
