/*
 * WebViewClient for an InnerWebView that reports load errors, refuses pages with certificate
 * errors, records visited URLs in historyback, and decides which links the WebView loads itself.
 * Error and page-finished work is posted to innerWebView.mHandler as ErrorToastTask and
 * PageFinishedTask rather than run inline. Finishing a page also stores its title in OrgTitle,
 * syncs cookies and starts a VisitStatTask for the URL.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.List;

import cn.zhui.client2718895.view.InnerWebView;

/**
 * 加载页面事件
 */
public final class WebPageClient2 extends WebViewClient 
{
	/**
	 * 所属于的InnerWebView
	 */
	final InnerWebView innerWebView;
	
	/**
	 * 初始化WebPageClient2
	 * @param webView 所属于的InnerWebView
	 */
	public WebPageClient2(InnerWebView webView)
	{
		super();
		innerWebView = webView;
	}
	
	/**
	 * 加载异常
	 */
	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) 
	{
		innerWebView.mHandler.post(new ErrorToastTask(this, description));
	}
	
	/**
	 * 加载SSL异常
	 */
	@TargetApi(8)
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error)
	{
		// 证书错误时取消加载
		handler.cancel();
	}
	
    /**
     * 加载页面历史
     */
	@Override
	public void doUpdateVisitedHistory(WebView view, String url,
			boolean isReload) 
	{
		// Every visited URL is pushed, unless it contains Jump.aspx? and also starts with
		// UrlBuilder.getBaseUrl(context, "").
		if (url.indexOf("Jump.aspx?") < 0
				|| !url.startsWith(UrlBuilder.getBaseUrl(
						view.getContext(), "")))
		{
			// true 表示在history里面可见
			innerWebView.historyback.push(
					new HistoryEntry(url, false, true));
		}
	}
	
	/**
	 * 页面加载完成
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onPageFinished(WebView view, String url)
	{
		// Lifts any earlier blocking of network images once the page has finished.
		view.getSettings().setBlockNetworkImage(false);
		innerWebView.OrgTitle = view.getTitle();
		if(innerWebView.OrgTitle == null)
		{
			// Never left null, so readers such as TitleUpdater get "" for an untitled page.
			innerWebView.OrgTitle = "";
		}
		innerWebView.mHandler.post(new PageFinishedTask(this));
		CookieSyncManager.getInstance().sync();
		new VisitStatTask(innerWebView.context,url,0).execute();
		super.onPageFinished(view, url);
	}
	
	/**
	 * 加载前分析URL
	 */
	@SuppressWarnings({ "deprecation", "rawtypes" })
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, 
			String url) 
	{
		// Parsed before the redirect check, so parseUrl runs for every URL, including redirect
		// links.
		UrlResult result = ApiClient.parseUrl(
				innerWebView.context, url);
		//http://redirect.simba.taobao.com 的链接
		//利用隐式intent的特性 将links丢给淘宝app
		if(url.startsWith("http://redirect.simba.taobao.com"))
		{
			Uri uri = Uri.parse(url);
			Intent  intent = new  Intent(Intent.ACTION_VIEW, uri);
			// Only an activity from the one fixed package is started; if none matches, nothing is
			// launched.
			List<ResolveInfo> matches = innerWebView.context.getPackageManager().queryIntentActivities(intent, 0);
			for (ResolveInfo resolveInfo : matches) {
	                if (resolveInfo.activityInfo.packageName.equals("com.taobao.taobao")) {
	                	//指定淘宝的包名后打开链接
	                	intent.setPackage(resolveInfo.activityInfo.packageName);
	                    innerWebView.context.startActivity(intent);
	                    break;
	                }
	         }
			// Returning false lets the WebView load the redirect link as well, whether or not the
			// app was opened.
			return false;
		}
		// orgUrl marks a link the WebView loads itself; every other link is handled by the app and
		// not loaded in the WebView.
		if(result.orgUrl)
		{
			//交给 WebView 自己加载
			super.shouldOverrideUrlLoading(view, url);
			return false;
		}
		else
		{
			if(result.type == UrlType.ACTIONGROUP)
			{
				// Integer.parseInt throws NumberFormatException if result.value is not a number.
				int actionGroupId = Integer.parseInt(
						result.value);
				ApiClient.parseUrl(
								innerWebView.context, 
								"actionitems:"+actionGroupId);
			}
		}
		//不在 WebView 中加载
		return true;
	}
}
