/*
 * Touch handler that hides the tip view at once and removes the pending hide runnable so it does
 * not run later. Returning true consumes the touch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2718895.main;

/**
 * @描述: 进度条点击事件
 */
public final class TouchDismissListener2 implements View.OnTouchListener {
	
	private main activity;

	public TouchDismissListener2(main activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// 隐藏progress tipMsg
		main.getHandler().removeCallbacks(
				main.getHideTipRunnable(this.activity));
		main.getTipView(this.activity).setVisibility(View.GONE);
		return true;
	}
}
