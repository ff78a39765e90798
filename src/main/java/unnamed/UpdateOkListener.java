/*
 * OK handler for the update dialog: stores lastId and lastCheckDate under NotifyLastID and
 * NotifyLastCheckDate. When the url is non-empty, it then opens the url with an ACTION_VIEW
 * intent.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client2718895.main;

final class UpdateOkListener implements
		android.content.DialogInterface.OnClickListener {
	
	private UpdateNotifyRunnable holder;

	UpdateOkListener(UpdateNotifyRunnable holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		main.getPrefs().putString( "NotifyLastID", holder.lastId);
		main.getPrefs().putString( "NotifyLastCheckDate", holder.lastCheckDate);
		if (!holder.url.equals("")) {
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(holder.url));
			holder.activity.startActivity(intent);
		}
	}
}
