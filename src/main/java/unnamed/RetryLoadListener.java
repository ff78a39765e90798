/*
 * Retry button handler for ErrorDialogRunnable: sets the activity's loading flag, then restarts
 * content loading on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2718895.main;

final class RetryLoadListener implements
		android.content.DialogInterface.OnClickListener {
	
	private ErrorDialogRunnable holder;

	RetryLoadListener(ErrorDialogRunnable holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ApiClient.log( "loadContent Start 4");
		main.setLoading(holder.activity, true);
		new Thread(main.getLoadContentRunnable(holder.activity)).start();
	}
}
