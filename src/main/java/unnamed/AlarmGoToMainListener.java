/*
 * Dialog button handler that opens the main activity for an alarm's subject and then closes the
 * alarm screen. It copies the AlarmInfo fields into a Bundle under fixed keys, which the receiving
 * activity must read back with the same names and types.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client2718895.AlarmAlert;
import cn.zhui.client2718895.main;

public final class AlarmGoToMainListener implements DialogInterface.OnClickListener {
	private AlarmAlert alarm;
	private AlarmInfo alarmInfo;

	public AlarmGoToMainListener(AlarmAlert alarm, AlarmInfo info) {
		this.alarm = alarm;
		this.alarmInfo = info;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(alarm, main.class);
		// Intent.FLAG_ACTIVITY_NEW_TASK
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Bundle bundle = new Bundle();
		bundle.putInt("SCID", alarmInfo.scid);
		bundle.putInt("SoftID", alarmInfo.softId);
		bundle.putLong("NewLastID", alarmInfo.newLastId);
		bundle.putString("NewContent", alarmInfo.newContent);
		bundle.putInt("ZhuiType", alarmInfo.zhuiType);
		bundle.putInt("ZhuiID", alarmInfo.zhuiId);
		intent.putExtras(bundle);
		alarm.startActivity(intent);
		// finish() comes after startActivity, so the alarm screen is closed only once main has
		// been launched.
		alarm.finish();
	}
}
