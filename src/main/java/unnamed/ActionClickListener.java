/*
 * Forwards a view click to the activity's actionHandler, calling handle() and ignoring which view
 * was clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.BaseActivity;

public final class ActionClickListener implements View.OnClickListener {
	private BaseActivity activity;

	public ActionClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.actionHandler.handle();
	}
}
