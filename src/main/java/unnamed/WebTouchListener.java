package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2718895.view.InnerWebView;

public final class WebTouchListener implements View.OnTouchListener {
	/**
	 * 所属于的 InnerWebView
	 */
	private InnerWebView innerWebView;

	/**
	 * 提供窗口类型的 ActionItem
	 */
	private ActionItem actionItem;

	/**
	 * 初始化 WebTouchListener
	 * 
	 * @param webView
	 *            所属于的 InnerWebView
	 * @param actionItem
	 *            窗口类型
	 */
	public WebTouchListener(InnerWebView webView, ActionItem actionItem) {
		this.innerWebView = webView;
		this.actionItem = actionItem;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Any touch, except for actionType 1, hides the toolbar and brings back the floating menu
		// and goback buttons.
		if (actionItem.actionType != ActionDispatcher.CONTENT_NO_TOOLBAR) {
			innerWebView.toolbar.setVisibility(View.GONE);
			innerWebView.menu.setVisibility(View.VISIBLE);
			innerWebView.goback.setVisibility(View.VISIBLE);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:// 按下
			innerWebView.x1 = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			if (!v.hasFocus()) {
				v.requestFocus();
			}
			if (!v.hasFocus()) {
				v.requestFocus();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			innerWebView.x2 = event.getX();
			// the container only takes the gesture at the left scroll edge with the finger moving
			// right. e.g. x1 100 and x2 160 give -60.
			if (v.getScrollX() == 0 && innerWebView.x1 - innerWebView.x2 < 0) {
				innerWebView.context.container.setTouchable(true);
			} else {
				innerWebView.context.container.setTouchable(false);
			}
			break;
		}
		return false;
	}
}
