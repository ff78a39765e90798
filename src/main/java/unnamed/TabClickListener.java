/*
 * Click handler that switches the activity to the tab index fixed at construction, passing true as
 * switchTab's second argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.BaseActivity;

public final class TabClickListener implements View.OnClickListener {
	private BaseActivity activity;
	private int position;

	public TabClickListener(BaseActivity activity, int id) {
		this.activity = activity;
		this.position = id;
	}

	@Override
	public final void onClick(View v) {
		activity.switchTab(this.position, true);
	}
}
