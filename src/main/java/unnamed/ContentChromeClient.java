/*
 * Chrome client for a ContentShowView that turns page file-upload requests into a system chooser
 * and JavaScript alerts into native dialogs. Each chooser stores the page's callback in the view's
 * mUploadMessage before starting the chooser activity with request code 1. Whatever handles that
 * result code can then deliver the picked file. Alerts are answered at once and shown in a dialog
 * that only its button can close.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client2718895.MyWebChromeClient;
import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.ContentShowView;

/**
 * WebChromeClient 子类
 */
public final class ContentChromeClient extends MyWebChromeClient 
{
	/**
	 * 所属于的 ContentShowView
	 */
	private ContentShowView view;
	
	/**
	 * 初始化 ContentChromeClient
	 * 
	 * @param contentView
	 *            所属于的 ContentShowView
	 * @param chromeClient
	 *            父 WebChromeClient
	 * @see WebChromeClient
	 */
	public ContentChromeClient(ContentShowView contentView, WebChromeClient chromeClient) 
	{
		super(chromeClient);
		this.view = contentView;
	}
	
	//选择图片
	@Override
	public void openFileChooser(ValueCallback uploadFile, String acceptType,String capture) 
	{   
		// Overwrites any callback still pending, unlike the single-argument overload below.
		view.mUploadMessage = uploadFile;
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
	   	view.context.startActivityForResult(
	   			Intent.createChooser(intent, 
	   					view.context.getString(R.string.choosephotocaption)),
	   			1);   
	}

	//选择图片
	@Override
	public void openFileChooser(ValueCallback uploadMsg, String acceptType) 
	{
		view.mUploadMessage = uploadMsg;
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
	   	view.context.startActivityForResult(
	   			Intent.createChooser(intent,
	   					view.context.getString(R.string.choosephotocaption)), 
	   			1);
	}

	//选择任意文件，已有未完成的选择时忽略
	@Override
	public void openFileChooser(ValueCallback callback)
	{
		// A non-null mUploadMessage means an earlier chooser has not delivered its result yet.
		// This request is then dropped, and this method does not answer the new callback.
		if(view.mUploadMessage==null)
		{
			view.mUploadMessage = callback;
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("*/*");
			view.context.startActivityForResult(
					Intent.createChooser(intent, 
							view.context.getString(R.string.selectfilecaption)), 
					1);
		}
	}
	
	/**
	 * js 弹出对话
	 */
	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) 
	{
		//弹出一个对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(this.view.context)
				.setTitle(R.string.promptcaption)
				.setMessage(message)
				.setNegativeButton(R.string.ptcloseownbtn,
						new JsAlertCloseListener(this));		
		// Not cancelable, so neither back nor an outside tap dismisses it; only the close button
		// does.
		builder.setCancelable(false);
		builder.create();
		builder.show();
		// The JsResult is cancelled before the user reads the dialog, so the script resumes
		// immediately. Returning true stops the WebView from showing its own alert.
		result.cancel();
		return true;
	}
}
