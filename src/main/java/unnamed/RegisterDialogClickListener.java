/*
 * Dialog button handler that opens RegActivity for a result with request code 1 and the isExtends
 * extra set to true. It uses the activity held by the LoginPrompt's owner.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client2718895.RegActivity;

final class RegisterDialogClickListener implements
		android.content.DialogInterface.OnClickListener {
	
	private LoginPrompt holder;

	RegisterDialogClickListener(LoginPrompt holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();  
        intent.setClass(holder.owner.activity, RegActivity.class);
        intent.putExtra("isExtends", true);
        holder.owner.activity.startActivityForResult(intent, 1);
	}
}
