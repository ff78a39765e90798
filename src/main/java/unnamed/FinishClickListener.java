/*
 * Click handler that closes the given activity by calling finish(), whichever view was clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.BaseActivity;

public final class FinishClickListener implements View.OnClickListener {
	private BaseActivity activity;

	public FinishClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
