/*
 * Extends the app's chrome client for the HTML page screen so that file inputs open a system
 * picker and JavaScript alerts show a native dialog. Each picker path first stores the page's
 * ValueCallback on the activity and then starts a chooser with request code 1. The activity's
 * result handling can then hand the picked file back to that callback.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client2718895.HtmlModeActivity;
import cn.zhui.client2718895.MyWebChromeClient;
import cn.zhui.client2718895.R;

final class HtmlModeChromeClient extends MyWebChromeClient
{
	private ActivityHolder owner;
	
	HtmlModeChromeClient(ActivityHolder owner, WebChromeClient client)
	{
		super(client);
		
		this.owner = owner;
	}
	
	/**
	 * The three overloads cover the signatures WebView may call for an upload field. The two that
	 * take an accept type restrict the picker to images whatever acceptType holds.
	 */
	public final void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture)
	{
		HtmlModeActivity.setUploadMessage(this.owner.host.activity, uploadMsg);
		
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		owner.host.activity.startActivityForResult(Intent.createChooser(intent, owner.host.activity.getString(R.string.select_image_chooser)), 1);
	}
	
	public final void openFileChooser(ValueCallback uploadMsg, String acceptType)
	{
		HtmlModeActivity.setUploadMessage(this.owner.host.activity, uploadMsg);
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		owner.host.activity.startActivityForResult(Intent.createChooser(intent, owner.host.activity.getString(R.string.select_image_chooser)), 1);
	}
	
	public final void openFileChooser(ValueCallback uploadMsg)
	{
		// This overload starts a picker only when no upload callback is pending, and it allows any
		// file type.
		if(HtmlModeActivity.getUploadMessage(this.owner.host.activity) == null)
		{
			HtmlModeActivity.setUploadMessage(this.owner.host.activity, uploadMsg);
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("*/*");
			owner.host.activity.startActivityForResult(Intent.createChooser(intent, owner.host.activity.getString(R.string.select_file_chooser)), 1);
		}
	}
	
	public final boolean onJsAlert(WebView view, String url, String message, JsResult result)
	{
		// The dialog cannot be dismissed by back or outside taps, so only the OK button closes it.
		AlertDialog.Builder jsAlertBuilder = new AlertDialog.Builder(this.owner.host.activity).setTitle(R.string.hint).setMessage(message).setNegativeButton(R.string.ok, new JsAlertCloseListener(this));
		jsAlertBuilder.setCancelable(false);
		jsAlertBuilder.create();
		jsAlertBuilder.show();
		// The JavaScript result is cancelled at once, so the page goes on without waiting for OK.
		// Returning true tells WebView the alert is handled.
		result.cancel();
		return true;
	}
}
