/*
 * Touch listener that tells the activity about each touch on the view through onTouchContent and
 * returns false, so the view still handles the event itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2718895.BaseActivity;

public final class TouchDismissListener implements View.OnTouchListener {
	private BaseActivity activity;

	public TouchDismissListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		this.activity.onTouchContent();
		return false;
	}
}
