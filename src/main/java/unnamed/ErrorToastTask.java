/*
 * Runnable that shows a long toast made of the localized error label, a colon and the given
 * description. Each of the two constructors takes the Context from its client's view.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import cn.zhui.client2718895.R;

/** Shows why a web page could not load. */
final class ErrorToastTask implements Runnable {
    private final Context context;
    private final String description;

    ErrorToastTask(WebPageClient2 client, String description) {
        this.context = client.innerWebView.context;
        this.description = description;
    }

    ErrorToastTask(ContentShowWebViewClient client, String description) {
        this.context = client.contentView.context;
        this.description = description;
    }

    @Override
    public void run() {
        // Toast.makeText needs a thread with a Looper, so run this on the UI thread.
        Toast.makeText(context, context.getString(R.string.error) + ": " + description, Toast.LENGTH_LONG).show();
    }
}
