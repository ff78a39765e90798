/*
 * Dialog button handler that closes the alarm activity by calling finish(), whichever button or
 * dialog fired it.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2718895.AlarmAlert;

public final class AlarmDismissListener implements DialogInterface.OnClickListener {
	private AlarmAlert alarm;

	public AlarmDismissListener(AlarmAlert alarm) {
		this.alarm = alarm;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.alarm.finish();
	}
}
