/*
 * Activity-result listener that completes an InnerWebView file upload started by InnerChromeClient
 * with request code 1.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client2718895.view.InnerWebView;

/**
 * WebView 选择文件上传的回调
 */
public final class UploadResultListener implements ActivityResultListener 
{
	/**
	 * 所属于的InnerWebView
	 */
	private InnerWebView innerWebView;
	
	/**
	 * 初始化 UploadResultListener
	 * @param webView  所属于的InnerWebView
	 */
	public UploadResultListener(InnerWebView webView)
	{
		innerWebView = webView;
	}
	
	@TargetApi(7)
	@Override
	public void onActivityResult(int currentRequestCode,
			int currentResultCode, Intent currentData) 
	{
		if (currentRequestCode == 1) 
		{
			if (null == innerWebView.mUploadMessage)
				return;
			// A cancelled chooser or missing data still answers the callback, with null.
			Uri result = currentData == null || currentResultCode != Activity.RESULT_OK ? null
					: currentData.getData();
			innerWebView.mUploadMessage.onReceiveValue(result);
			// Cleared after answering so the any-file chooser, which waits for a null field, can
			// open again.
			innerWebView.mUploadMessage = null;
		}
	}

}
