/*
 * Mirrors the WebView's load progress in the activity's window progress.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client2718895.ImageViewerActivity;

public final class ImageViewerChromeClient extends WebChromeClient
{
	private ImageViewerActivity activity;
	
	public ImageViewerChromeClient(ImageViewerActivity activity)
	{
		super();
		
		this.activity = activity;
	}
	
	public final void onProgressChanged(WebView view, int newProgress)
	{
		// WebView reports 0–100 while Activity.setProgress takes 0–10000, so 45 becomes 4500.
		this.activity.setProgress(newProgress * 100);
	}
}
