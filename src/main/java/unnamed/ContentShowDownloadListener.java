/*
 * Runs when the web view asks to download a file: instead of downloading, it asks the user to
 * confirm in a dialog. Continue hands the URL to DownloadConfirmListener and cancel goes to
 * DownloadCancelListener, and both are built with this listener. The user agent, disposition, mime
 * type and length are ignored, and the message always comes from alert_download_pdf.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.ContentShowView;

/**
 * 下载监听器
 */
public final class ContentShowDownloadListener implements DownloadListener {
    final ContentShowView contentView;

    public ContentShowDownloadListener(ContentShowView view) {
        this.contentView = view;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition,
            String mimetype, long contentLength) {
        new AlertDialog.Builder(contentView.context)
                .setIcon(R.drawable.alert_dialog_icon)
                .setTitle(R.string.download)
                .setMessage(
                        contentView.context.getString(R.string.alert_download_pdf))
                .setPositiveButton(R.string.action_continue,
                        new DownloadConfirmListener(ContentShowDownloadListener.this, url))
                .setNegativeButton(R.string.action_cancel,
                        new DownloadCancelListener(ContentShowDownloadListener.this))
                .show();
    }
}
