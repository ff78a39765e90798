/*
 * Download listener for an InnerWebView that asks the user to confirm in a dialog instead of
 * starting a transfer itself. The URL goes only to the confirm button's DownloadConfirmListener,
 * while the cancel button gets a DownloadCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.InnerWebView;

/**
 * WebView 下载前弹出确认对话框
 */
public final class DownloadHandler implements DownloadListener {
	/**
	 * 所属的 InnerWebView
	 */
	final InnerWebView innerWebView;

	/**
	 * 构造 DownloadHandler
	 * 
	 * @param webView
	 *            所属的InnerWebView
	 */
	public DownloadHandler(InnerWebView webView) {
		innerWebView = webView;
	}

	@Override
	public void onDownloadStart(final String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) 
	{
		// Built without setCancelable(false), so it can also be dismissed without either button.
		new AlertDialog.Builder(innerWebView.context)
				.setIcon(R.drawable.icon)
				.setTitle(R.string.promptcaption)
				.setMessage(R.string.cuDownloadFiles)
				.setPositiveButton(R.string.ptconfirm,
						new DownloadConfirmListener(this, url))
				.setNegativeButton(R.string.ptcancel,
						new DownloadCancelListener(this)).show();
	}
}
