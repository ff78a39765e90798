/*
 * Adapts PageTouchCallback so that each touch event reaches the activity's onTouchContent(); the
 * MotionEvent itself is not passed on.
 */
package unnamed;

import android.view.MotionEvent;

import cn.zhui.client2718895.BaseActivity;

public final class ActivityTouchCallback implements PageTouchCallback {
	private BaseActivity activity;

	public ActivityTouchCallback(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTouch(MotionEvent event) {
		activity.onTouchContent();
	}
}
