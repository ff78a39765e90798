/*
 * Click handler that switches the activity to the tab index fixed at construction, passing true as
 * switchTab's second argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.BaseActivity;

public final class PageClickListener implements View.OnClickListener {
	private BaseActivity activity;
	private int position;

	public PageClickListener(BaseActivity activity, int page) {
		this.activity = activity;
		this.position = page;
	}

	@Override
	public final void onClick(View view) {
		activity.switchTab(this.position, true);
	}
}
