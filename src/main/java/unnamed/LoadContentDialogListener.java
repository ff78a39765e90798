/*
 * Dialog button handler that sets the activity's loading flag and restarts content loading on a
 * new thread. It reaches the activity through the ErrorPrompt and its owner.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2718895.main;

final class LoadContentDialogListener implements
		android.content.DialogInterface.OnClickListener {

	private ErrorPrompt holder;

	LoadContentDialogListener(ErrorPrompt prompt) {
		this.holder = prompt;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ApiClient.log("loadContent Start 5");
		main.setLoading(holder.owner.activity, true);
		new Thread(main.getLoadContentRunnable(holder.owner.activity)).start();

	}
}
