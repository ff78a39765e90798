/*
 * Reloads the current page of the InnerWebView's WebView on click. It calls WebView.reload()
 * directly rather than going through any method of the InnerWebView itself.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.InnerWebView;

/**
 * WebView 点击刷新事件
 */
public final class ReloadClickListener3 implements View.OnClickListener
{
	/**
	 * 所属的 InnerWebView 
	 */
	private InnerWebView innerWebView;
	
	/**
	 * 构造 ReloadClickListener3
	 * @param webView 所属的InnerWebView
	 */
	public ReloadClickListener3(InnerWebView webView)
	{
		innerWebView = webView;
	}

	@Override
	public void onClick(View v) 
	{
		innerWebView.webView.reload();
	}

}
