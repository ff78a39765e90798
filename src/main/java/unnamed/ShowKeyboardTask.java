/*
 * Timer job that reaches the input method service through the shop view's activity, so the
 * keyboard state can change after a delay instead of at once.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import cn.zhui.client2718895.view.WeShopShopHomeView;

import java.util.TimerTask;

public final class ShowKeyboardTask extends TimerTask
{
	private WeShopShopHomeView view;

	public ShowKeyboardTask(WeShopShopHomeView view)
	{
		this.view = view;
	}

	/**
	 * Timer callback; toggles the soft keyboard with HIDE_NOT_ALWAYS.
	 */
	@Override
	public final void run()
	{
		((InputMethodManager) WeShopShopHomeView.getActivity(this.view).getSystemService(Context.INPUT_METHOD_SERVICE))
				.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
