/*
 * Touch listener whose vertical drag moves the touched button together with the goback button, and
 * whose touch without a drag swaps both floating buttons for the toolbar. It shares the anchor y,
 * canscroll and change fields on the ContentShowView, which ACTION_DOWN resets for each gesture.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2718895.view.ContentShowView;

/**
 * 内容界面右下角按钮：可上下拖动，点击时显示工具栏
 */
public final class ContentToolbarDragListener implements View.OnTouchListener {
	/**
	 * 所属于的 ContentShowView
	 */
	private ContentShowView view;

	/**
	 * 提供窗口类型的 ActionItem
	 */
	private ActionItem actionItem;
	
	/**
	 * 构造 ContentToolbarDragListener
	 * 
	 * @param contentView
	 *            所属于的 ContentShowView
	 * @param actionItem
	 *            窗口类型 actionItem.actionType
	 */
	public ContentToolbarDragListener(ContentShowView contentView, 
			ActionItem actionItem) 
	{
		this.view = contentView;
		this.actionItem = actionItem;
	}
	
    /**
     * 拖动事件
     */
	@SuppressLint({ "ClickableViewAccessibility", "ClickableViewAccessibility" })
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:// 按下
			view.webviewtool_y = (int) event.getRawY();
			view.canscroll = true;
			view.change = false;
			break;
		case MotionEvent.ACTION_MOVE://移动
			int y = (int) event.getRawY();
			int dy = y - view.webviewtool_y;
			
			int l1 = view.goback.getLeft();
			int l2 = v.getLeft();
			int t = v.getTop() + dy;
			int r1 = view.goback.getRight();
			int r2 = v.getRight();
			int b = v.getBottom() + dy;
			// 下面判断移动是否超出屏幕
			if (view.canscroll) {
				// Same 5 px threshold as the back-button drag: the anchor moves only once a move
				// exceeds it, so slow drags accumulate until they do.
				if (Math.abs(t - v.getTop()) > 5
						|| Math.abs(b - v.getBottom()) > 5) {
					if (t < 0) {
						t = 0;
						b = t + v.getHeight();
					}
					if (b > view.screenHeight) {
						b = view.screenHeight;
						t = b - v.getHeight();
					}
					// Each view keeps its own left and right edges; only top and bottom follow the
					// drag.
					v.layout(l2, t, r2, b);
					view.goback.layout(l1, t, r1, b);
					view.webviewtool_y = (int) event.getRawY();
					view.change = true;
				}
			}
			break;
		case MotionEvent.ACTION_UP:// 抬起
			if (!view.change) {
				// CONTENT_NO_TOOLBAR pages keep the floating buttons, so a tap there changes
				// nothing.
				if(actionItem.actionType!=ActionDispatcher.CONTENT_NO_TOOLBAR){
				view.goback.setVisibility(View.GONE);
				view.menu.setVisibility(View.GONE);
				view.toolbar.setVisibility(View.VISIBLE);
				}
			}
			view.canscroll = false;
			break;
		}
		return false;
		}
	}
