/*
 * Negative button of the load error dialog. It closes the list by finishing the activity that
 * hosts the loader's list view.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2718895.view.CListFullView;

final class FinishClickListener2
	implements DialogInterface.OnClickListener
{
	private ErrorDialogTask holder;

	FinishClickListener2(ErrorDialogTask task)
	{
		this.holder = task;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which)
	{
		CListFullView.getActivity(this.holder.loader.listView).finish();
	}
}
