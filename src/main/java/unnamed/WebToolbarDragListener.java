/*
 * Touch listener whose vertical drag moves the touched button together with the InnerWebView's
 * goback button. When tapped without dragging, it hides both floating buttons and shows the
 * toolbar. It uses the InnerWebView's webviewtool_y, canscroll and change fields, reset on
 * ACTION_DOWN, and behaves like WebDragBackListener except for the tap action.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2718895.view.InnerWebView;

/**
 * WebView 拖动事件
 */
public final class WebToolbarDragListener implements View.OnTouchListener
{
	/**
	 * 所属于的 InnerWebView
	 */
	private InnerWebView innerWebView;
	
	/**
	 * 提供窗口类型的 ActionItem
	 */
	private ActionItem actionItem;

	/**
	 * 初始化 WebToolbarDragListener
	 * @param webView        所属于的InnerWebView
	 * @param actionItem     窗口类型 actionItem
	 */
	public WebToolbarDragListener(InnerWebView webView, ActionItem actionItem)
	{
		innerWebView = webView;
		this.actionItem = actionItem;
	}
	
    /**
     * 拖动事件处理
     */
	@SuppressLint("ClickableViewAccessibility")
	@SuppressWarnings("deprecation")
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
	    switch(event.getAction())
	    {
		    case MotionEvent.ACTION_DOWN:// 按下
		        innerWebView.webviewtool_y = (int) event.getRawY();
		        innerWebView.canscroll = true;
		        innerWebView.change = false;
		        break;
		    case MotionEvent.ACTION_MOVE: // 移动
		        int y = (int) event.getRawY();
				int dy = y - innerWebView.webviewtool_y;

				int l1 = innerWebView.goback.getLeft();
				int l2 = v.getLeft();
				int t = v.getTop() + dy;
				int r1 = innerWebView.goback.getRight();
				int r2 = v.getRight();
				int b = v.getBottom() + dy;
				// 下面判断移动是否超出屏幕
				if (innerWebView.canscroll)
				{
					// Both tests equal |dy| > 5. From anchor 600, raw y 603 moves nothing, and 607
					// moves both views 7 px.
					if (Math.abs(t - v.getTop()) > 5 || Math.abs(b - v.getBottom())> 5) 
					{
						if (t < 0)
						{
							t = 0;
							b = t + v.getHeight();
						}
						if (b > innerWebView.screenHeight)
						{
							b = innerWebView.screenHeight;
							t = b - v.getHeight();
						}
						// The touched view and goback each keep their own left and right; only
						// their top and bottom follow the drag.
						v.layout(l2, t, r2, b);
						innerWebView.goback.layout(l1, t, r1, b);
						innerWebView.webviewtool_y = (int) event.getRawY();
						innerWebView.change = true;
					}
				}
		        break;
		    case MotionEvent.ACTION_UP: // 抬起
		        if (!innerWebView.change) 
		        {
		        	// CONTENT_NO_TOOLBAR items keep the floating buttons, so a tap there changes
		        	// nothing.
		        	if(actionItem.actionType!=ActionDispatcher.CONTENT_NO_TOOLBAR){
		            innerWebView.goback.setVisibility(View.GONE);
		            innerWebView.menu.setVisibility(View.GONE);
		            innerWebView.toolbar.setVisibility(View.VISIBLE);
		        	}
		        }
		        innerWebView.canscroll = false;
		        break;
	    }
		return false;
	}

}
