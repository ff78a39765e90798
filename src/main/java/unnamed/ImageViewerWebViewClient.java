/*
 * Reports WebView load errors in the image viewer as a long toast and otherwise keeps the default
 * page handling.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.zhui.client2718895.ImageViewerActivity;
import cn.zhui.client2718895.R;

public final class ImageViewerWebViewClient extends WebViewClient
{
	private ImageViewerActivity activity;
	
	public ImageViewerWebViewClient(ImageViewerActivity activity)
	{
		super();
		
		this.activity = activity;
	}
	
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	{
		// The message is the localized error label, then ": ", then the description WebView passed
		// in.
		Toast.makeText(this.activity, this.activity.getString(R.string.error) + ": " + description, Toast.LENGTH_LONG).show();
	}
	
	public final void onPageFinished(WebView view, String url)
	{
		// Only defers to the default behaviour; nothing extra happens when a page finishes.
		super.onPageFinished(view, url);
	}
}
