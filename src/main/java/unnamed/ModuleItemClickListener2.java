/*
 * Handles a choice in a list dialog built from a ResponseResult. An index inside the result's
 * actions dispatches that action. The index just past them reruns the page's load task on a new
 * thread, unless retry is disabled.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client2718895.view.ModulePageView;

public final class ModuleItemClickListener2 implements
		DialogInterface.OnClickListener {
	private ModulePageView view;
	private ResponseResult result;
	private Context context;
	private CharSequence[] items;

	public ModuleItemClickListener2(ModulePageView view,
			ResponseResult result, Context context, CharSequence[] items) {
		this.view = view;
		this.result = result;
		this.context = context;
		this.items = items;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// The action entries come first, followed by an optional retry entry
		if (which < this.result.actions.size()) {
			ActionDispatcher.dispatch(this.context,
					this.result.actions.get(which), null);
		} else if ((which == this.result.actions.size()) && (!this.result.retryDisabled)) {
			new Thread(ModulePageView.getLoadTask(this.view)).start();
		}
	}
}
