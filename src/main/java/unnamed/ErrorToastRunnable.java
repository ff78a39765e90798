/*
 * Shows an exception's message as a long toast; CatalogSpinnerListener posts it to the view's
 * handler when loading a catalog throws.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2718895.view.ActionView;

final class ErrorToastRunnable implements Runnable {
  private CatalogSpinnerListener owner;
  private Exception exception;
  
  ErrorToastRunnable(CatalogSpinnerListener owner, Exception e) {
  	this.owner = owner;
  	this.exception = e;
  }

	@Override
	public final void run() {
  	Toast.makeText(ActionView.getActivity(owner.actionView), exception.getMessage(), Toast.LENGTH_LONG).show();
	}
}
