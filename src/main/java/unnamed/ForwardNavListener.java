/*
 * Moves the InnerWebView's WebView one page forward when its history allows. With nothing ahead
 * the click is ignored, and no toolbar icon is changed here.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.InnerWebView;

public final class ForwardNavListener implements View.OnClickListener
{
	/**
	 * 所属于的InnerWebView
	 */
	private InnerWebView innerWebView;
	
	/**
	 * 初始化ForwardNavListener
	 * @param webView 所属于的InnerWebView
	 */
	public ForwardNavListener(InnerWebView webView)
	{
		innerWebView = webView;
	}
	
	@Override
	public void onClick(View v) 
	{
		if(innerWebView.webView.canGoForward())
		{
			innerWebView.webView.goForward();
		}
	}

}
