/*
 * Dialog button handler that only closes the dialog; the view given to the constructor is not
 * kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2718895.view.WeShopEvaluationView;

public final class DismissClickListener implements DialogInterface.OnClickListener {

	public DismissClickListener(WeShopEvaluationView view) {
		
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
