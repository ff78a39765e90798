/*
 * Click handler that hides the activity's overlayView with GONE, so it also stops taking layout
 * space.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.BaseActivity;

public final class HideViewClickListener implements View.OnClickListener {
	private BaseActivity activity;

	public HideViewClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// View.GONE
		activity.overlayView.setVisibility(View.GONE);
	}
}
