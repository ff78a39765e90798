package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** Hands the offered file to the phone's browser, which downloads it. */
final class DownloadOkListener implements DialogInterface.OnClickListener {
    private final DownloadStartListener holder;
    private final String url;

    DownloadOkListener(DownloadStartListener holder, String url) {
        this.holder = holder;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        holder.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
