/*
 * Intercepts downloads started in a web view and asks the user to confirm with a dialog. The
 * confirm listener receives the download URL, while the cancel listener gets only this listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.main;

public final class DownloadStartListener implements DownloadListener {

	final main activity;

	public DownloadStartListener(main activity) {
		this.activity = activity;
	}

	//
	// 下载事件监听
	//
	@Override
	public final void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype,
			long contentLength) {
		new AlertDialog.Builder(this.activity).setIcon(
				R.drawable.ic_launcher).setTitle(
				R.string.dialog_title).setMessage(
				R.string.downloadfilemsg).setPositiveButton(
				R.string.downloadfile_ok,
				new DownloadConfirmListener(this, url)).setNegativeButton(
				R.string.downloadfile_cancel,
				new DownloadCancelListener(this)).show();
	}
}
