package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import cn.zhui.client2718895.view.WeShopShopHomeView;

import java.util.TimerTask;

public final class ShowKeyboardTask2 extends TimerTask {
	
	private WeShopShopHomeView view;

	public ShowKeyboardTask2(WeShopShopHomeView v) {
		this.view = v;
	}

	/**
	 * Timer callback toggling the soft keyboard. It has the same effect as ShowKeyboardTask, which
	 * passes the same flags.
	 */
	@Override
	public final void run() {
		((InputMethodManager) WeShopShopHomeView.getActivity(view).getSystemService(
				Context.INPUT_METHOD_SERVICE)).toggleSoftInput(
				0,
				InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
}
