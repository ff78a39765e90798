/*
 * Handles a button click in an alert activity's dialog: if a result code is stored, it sets the
 * activity result or jumps to the main screen; otherwise any pending action is dispatched.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client2718895.component.AlertDialogActivity;
import cn.zhui.client2718895.main;

public final class DialogResultListener implements DialogInterface.OnClickListener {
	public DialogResultListener(AlertDialogActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dlg, int which) {
		if (AlertDialogActivity.isResultSet(activity)) {
			// Codes 1, 2 and 6 become the activity result before finishing; any other code
			// finishes with no result set.
			switch (AlertDialogActivity.getResultCode(activity)) {
			case 1:
				activity.setResult(1);
				break;
			case 2:
				activity.setResult(2);
				break;
			case 6:
				activity.setResult(6);
				break;
			case 7:
				Intent intent = new Intent(activity, main.class);
				// CLEAR_TOP with SINGLE_TOP brings an existing main activity forward and closes
				// those above it, instead of stacking a new one.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				
				activity.startActivity(intent);
				return;
			case 8:
				Intent intent2 = new Intent(activity, main.class);
				intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				// Same jump as code 7, but with a RELOAD extra set to true.
				intent2.putExtra("RELOAD", true);
				
				activity.startActivity(intent2);
				return;
			}
			
			activity.finish();
		} else if (AlertDialogActivity.getPendingAction(activity) != null)
			ActionDispatcher.dispatch(activity, AlertDialogActivity.getPendingAction(activity), null);
	}
	
	private AlertDialogActivity activity;
}
