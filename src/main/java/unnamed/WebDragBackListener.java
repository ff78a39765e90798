/*
 * Touch listener for an InnerWebView's floating back button that doubles as a drag handle. A
 * vertical drag moves it together with the menu button, and a touch that never dragged steps the
 * WebView back or finishes the activity. The anchor y, canscroll and change fields live on the
 * InnerWebView and are reset on ACTION_DOWN, so each gesture starts fresh. The tap branch matches
 * BackClickListener.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.InnerWebView;

/**
 * 右下角回退按钮：可上下拖动，点击时网页后退
 */
public final class WebDragBackListener implements View.OnTouchListener
{
	/**
	 * 所属于的 InnerWebView
	 */
	private InnerWebView innerWebView;
	
	/**
	 * 初始化 WebDragBackListener
	 * @param webView  所属于的InnerWebView
	 */
	public WebDragBackListener(InnerWebView webView)
	{
		innerWebView = webView;
	}
	
	/**
	 * 右下角界面处理按下跟移动
	 */
	@SuppressLint("ClickableViewAccessibility")
	@SuppressWarnings("deprecation")
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
	    switch(event.getAction()) 
	    {
		    case MotionEvent.ACTION_DOWN://按下
		         innerWebView.webviewtool_y=(int) event.getRawY();
		         innerWebView.canscroll = true;
		         innerWebView.change = false;
		         break;
		    case MotionEvent.ACTION_MOVE://移动
		         int y=(int) event.getRawY();
		         // dy is measured from the last anchor, not from the previous event, so several
		         // small moves add up.
		         int dy=y-innerWebView.webviewtool_y ;
		         
		         int l1 =v.getLeft();
		         int l2 =innerWebView.menu.getLeft();
		         int t=v.getTop()+dy;
		         int r1=v.getRight();
		         int r2=innerWebView.menu.getRight();
		         int b=v.getBottom()+dy;
		         //下面判断移动是否超出屏幕
		         if(innerWebView.canscroll)
		         {
		      		 // Both sides reduce to |dy| > 5. With anchor 400, raw y 404 is ignored, while
		      		 // 407 moves both views by 7 px and resets the anchor to 407.
		      		 if(Math.abs(t - v.getTop())>5 || Math.abs(b-v.getBottom())>5)
		      		 {
		      		     if(t<0)
		      	         {
		      			   t=0;
		      		       b=t+v.getHeight();
		      	         }
		      		     // With screenHeight 1200 and height 100, a top of 1150 is pulled back to
		      		     // 1100 so the bottom sits at 1200.
		      		     if(b>innerWebView.screenHeight)
		      		     {
		                   b=innerWebView.screenHeight;
		      		       t=b-v.getHeight();
		      		     }
			             v.layout(l1,t,r1,b);
		      		     innerWebView.menu.layout(l2,t,r2,b);
		                 innerWebView.webviewtool_y=(int) event.getRawY();
		                 innerWebView.change=true;
		      		}
		         }
		         break;
		    case MotionEvent.ACTION_UP://抬起
		        if (!innerWebView.change)
		        {
		            if(innerWebView.webView.canGoBack()==true)
		            {
		                innerWebView.webView.goBack();
			            if(innerWebView.historyforward.size()<=1
			            		&& innerWebView.webView.canGoForward()==false)
			            {
				            innerWebView.forward.setImageResource(R.drawable.toolbar_forward_unable_3);
				        }
			            else
			            {
				            innerWebView.forward.setImageResource(R.drawable.toolbar_forward_3);
				        }
		            } 
		            else
		            {
		                innerWebView.context.finish();
		            }
		        } 
		        innerWebView.canscroll = false;
		        break;
	    }
		// Returning false leaves the event unconsumed, so the button's own touch handling still
		// receives it.
		return false;
	}

}
