/*
 * Hides the activity's overlayView with GONE when run; as a Runnable it can be posted to run later
 * instead of on a click.
 */
package unnamed;

import android.view.View;
import cn.zhui.client2718895.BaseActivity;

public final class HideViewRunnable implements Runnable {
	private BaseActivity activity;

	public HideViewRunnable(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// View.GONE
		activity.overlayView.setVisibility(View.GONE);
	}
}
