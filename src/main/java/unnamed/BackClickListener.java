/*
 * Handles the back button of an InnerWebView. When its WebView has history, it steps back one page
 * and refreshes the forward button icon. Otherwise it finishes the hosting activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.InnerWebView;

public final class BackClickListener implements View.OnClickListener {
	/**
	 * 所属的 InnerWebView 
	 */
	private InnerWebView innerWebView;

	/**
	 * 构造 BackClickListener
	 * @param webView 所属的InnerWebView
	 */
	public BackClickListener(InnerWebView webView) {
		this.innerWebView = webView;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		if (innerWebView.webView.canGoBack() == true) {
			innerWebView.webView.goBack();
			// After stepping back, the forward icon shows as disabled only when historyforward
			// holds at most one entry and the WebView has nothing ahead.
			if (innerWebView.historyforward.size() <= 1
					&& innerWebView.webView.canGoForward() == false) {
				innerWebView.forward
						.setImageResource(R.drawable.toolbar_forward_unable_3);
			} else {
				innerWebView.forward.setImageResource(R.drawable.toolbar_forward_3);
			}
		} else {
			innerWebView.context.finish();
		}
	}

}
