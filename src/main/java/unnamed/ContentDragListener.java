/*
 * Touch listener that lets a floating content button be dragged vertically together with the
 * view's menu button, and treats a touch without a drag as a back press. The drag state
 * (webviewtool_y anchor, canscroll, change) lives on the ContentShowView. ACTION_DOWN must
 * therefore come first to set the anchor that MOVE and UP rely on.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2718895.view.ContentShowView;

/**
 * 内容界面的回退按钮：可上下拖动，点击时回退
 */
public final class ContentDragListener implements View.OnTouchListener {
	/**
	 * 所属于的 ContentShowView
	 */
	private ContentShowView view;

	/**
	 * 构造 ContentDragListener
	 * 
	 * @param contentView
	 *            所属于的 ContentShowView
	 */
	public ContentDragListener(ContentShowView contentView) {
		this.view = contentView;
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
		case MotionEvent.ACTION_MOVE:// 移动
			int y = (int) event.getRawY();
			int dy = y - view.webviewtool_y;

			int l1 = v.getLeft();
			int l2 = view.menu.getLeft();
			int t = v.getTop() + dy;
			int r1 = v.getRight();
			int r2 = view.menu.getRight();
			int b = v.getBottom() + dy;
			// 下面判断移动是否超出屏幕
			if (view.canscroll) {
				// Both tests equal |dy|, so moves of 5 px or less are ignored and the anchor is
				// kept. For example, anchor 500 then raw y 503 and 508 give dy 3 (ignored) and
				// then 8 (moved).
				if (Math.abs(t - v.getTop()) > 5
						|| Math.abs(b - v.getBottom()) > 5) {
					if (t < 0) {
						t = 0;
						b = t + v.getHeight();
					}
					// Clamps to the screen: with screenHeight 1000 and height 80, t 950 and b 1030
					// become 920 and 1000.
					if (b > view.screenHeight) {
						b = view.screenHeight;
						t = b - v.getHeight();
					}
					v.layout(l1, t, r1, b);
					view.menu.layout(l2, t, r2, b);
					view.webviewtool_y = (int) event.getRawY();
					view.change = true;
				}
			}
			break;
		case MotionEvent.ACTION_UP:// 抬起
			if (!view.change) {
				// With only one entry in historyback there is nothing to return to, so the
				// activity closes instead.
				if (view.historyback.size() > 1) {
					view.back();
				} else {
					view.context.finish();
				}
			}
			view.canscroll = false;
			break;
		}
		return false;
	}

}
