/*
 * Shows an alert with the server's message from a failed set-default request made by
 * LoadAddressTask; it is posted to run on the UI thread. The alert's single close button is
 * handled by DismissClickListener2.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2718895.view.WeShopReceiverAddressDetailView;

final class ShowErrorDialogRunnable
implements Runnable
{
	ShowErrorDialogRunnable(LoadAddressTask task, ResponseResult result)
	{
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run()
	{
		AlertDialog.Builder builder = (new AlertDialog.Builder( WeShopReceiverAddressDetailView.getActivity(task.listener.view)))
				.setIcon(R.drawable.icon_message)
				.setTitle(R.string.message_title)
				.setMessage(result.message)
				.setNeutralButton(R.string.close,  new DismissClickListener2(this));

		builder.show();
	}

	private LoadAddressTask task;
	private ResponseResult result;
}
