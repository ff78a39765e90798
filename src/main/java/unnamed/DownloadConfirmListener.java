/*
 * Dialog button listener that opens the URL with an ACTION_VIEW intent. Each public constructor
 * takes the Context out of its holder and delegates to the private constructor, so all three share
 * one click path.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** Hands the offered file to the phone's browser, which downloads it. */
final class DownloadConfirmListener implements DialogInterface.OnClickListener {
    private final Context context;
    private final String url;

    DownloadConfirmListener(DownloadStartListener holder, String url) {
        this(holder.activity, url);
    }

    DownloadConfirmListener(ContentShowDownloadListener holder, String url) {
        this(holder.contentView.context, url);
    }

    DownloadConfirmListener(DownloadHandler holder, String url) {
        this(holder.innerWebView.context, url);
    }

    private DownloadConfirmListener(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Uri.parse does not validate the text. If no activity can handle the intent,
        // startActivity throws ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
