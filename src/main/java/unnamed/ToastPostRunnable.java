/*
 * Shows a server status message as a long toast; CatalogSpinnerListener posts it to the view's
 * handler when a catalog request reports failure.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2718895.view.ActionView;

final class ToastPostRunnable implements Runnable {
  private CatalogSpinnerListener owner;
  private String message;
  
  ToastPostRunnable(CatalogSpinnerListener owner, String message) {
  	this.owner = owner;
  	this.message = message;
  }

	@Override
	public final void run() {
	  Toast.makeText(ActionView.getActivity(owner.actionView), message, Toast.LENGTH_LONG).show();
	}
}
