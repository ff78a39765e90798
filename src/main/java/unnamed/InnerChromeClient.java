/*
 * Chrome client for an InnerWebView that shows a chooser for page file uploads and a native dialog
 * for JavaScript alerts. Each chooser keeps the page's callback in innerWebView.mUploadMessage and
 * starts with request code 1. UploadResultListener answers that request and then clears the field,
 * so the callback leaves through this class and returns through that one.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client2718895.MyWebChromeClient;
import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.InnerWebView;

public final class InnerChromeClient extends MyWebChromeClient
{
	/**
	 * 所属于的InnerWebView
	 */
	private InnerWebView innerWebView;
	
	/**
	 * 初始化InnerChromeClient
	 * @param webView        所属于的InnerWebView
	 * @param webChromeClient  父 WebChromeClient
	 * @see WebChromeClient
	 */
	public InnerChromeClient(InnerWebView webView, 
			WebChromeClient webChromeClient)
	{
		super(webChromeClient);
		innerWebView = webView;
	}
	
	/**
	 * 选择图片
	 */
	@TargetApi(7)
	@Override
	public void openFileChooser(ValueCallback uploadMsg, 
			String acceptType,String capture) 
	{   
		innerWebView.mUploadMessage = uploadMsg;
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		innerWebView.context.startActivityForResult(
				Intent.createChooser(intent, 
						innerWebView.context.getString(R.string.choosephotocaption)), 
						1);   
	}
	
	/**
	 * 选择图片
	 */
	@TargetApi(7)
	@Override
	public void openFileChooser(ValueCallback uploadMsg, 
			String acceptType) 
	{
		innerWebView.mUploadMessage = uploadMsg;
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		innerWebView.context.startActivityForResult(
				Intent.createChooser(intent, 
						innerWebView.context.getString(R.string.choosephotocaption)), 
						1);
	}

	/**
	 * 选择任意文件，已有未完成的选择时忽略
	 */
	@Override
	public void openFileChooser(ValueCallback uploadMsg) 
	{
		// Skips the request while a previous callback is pending, that is, until
		// UploadResultListener has nulled the field.
		if(innerWebView.mUploadMessage==null)
		{
			innerWebView.mUploadMessage = uploadMsg;
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("*/*");
			innerWebView.context.startActivityForResult(
					Intent.createChooser(intent, 
							innerWebView.context.getString(R.string.selectfilecaption)), 
							1);
		}
	}
	
	@Override
	public boolean onJsAlert(WebView view, String url, String message, 
			JsResult result) 
	{
		// 弹出一个对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(
				innerWebView.context)
				.setTitle(R.string.promptcaption)
				.setMessage(message)
				.setNegativeButton(R.string.ptcloseownbtn,
						new JsAlertCloseListener(this));
		// Unlike ContentChromeClient this dialog is cancelable, so back also dismisses it.
		builder.setCancelable(true);
		builder.create();
		builder.show();
		// Cancelling the JsResult right away lets the script continue without waiting for the
		// dialog. Returning true tells the WebView the alert was handled.
		result.cancel();
		return true;
	}
}
