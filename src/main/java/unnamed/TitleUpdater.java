/*
 * Callback that sets the hosting activity's title text to innerWebView.OrgTitle.
 * WebPageClient2.onPageFinished fills that field from the page title, using "" when the page has
 * none.
 */
package unnamed;

import cn.zhui.client2718895.view.InnerWebView;

public final class TitleUpdater implements OnDataCallback
{
	/**
	 * 所属的InnerWebView
	 */
	private InnerWebView innerWebView;
	
	/**
	 * 初始化TitleUpdater
	 * @param webView         所属的InnerWebView
	 */
	public TitleUpdater(InnerWebView webView)
	{
		innerWebView = webView;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void onData()
	{
		innerWebView.context.setTitleText(innerWebView.OrgTitle,null);
	}
}
