package unnamed;

import android.widget.Toast;

import cn.zhui.client2718895.view.ActionView;

final class ToastPostRunnable implements Runnable {
  private CatalogSpinnerListener owner;
  private String message;
  
  ToastPostRunnable(CatalogSpinnerListener o, String m) {
  	this.owner = o;
  	this.message = m;
  }

	@Override
	public final void run() {
	  Toast.makeText(ActionView.getActivity(owner.actionView), message, Toast.LENGTH_LONG).show();
	}
}
