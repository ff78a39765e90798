/*
 * Touch listener that notifies the activity and hides the category panel on every touch. When the
 * search box holds nothing but whitespace, it shrinks the box back to wrap-content width, stops it
 * taking focus, clears the editing flag and hides the soft keyboard. It returns false so the
 * touched view still handles the event.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.zhui.client2718895.view.WeShopShopHomeView;

/**
 * 重置搜索点击
 */
public final class ResetSearchTouchListener implements View.OnTouchListener
{

	private WeShopShopHomeView view;

	public ResetSearchTouchListener(WeShopShopHomeView view) {
		this.view = view;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent m) {
		WeShopShopHomeView.getActivity(view).onTouchContent();
		WeShopShopHomeView.getSearchPanel(view).hide();
		// Because the text is trimmed, a box holding only spaces counts as empty and is reset too.
		if("".equals(WeShopShopHomeView.getSearchEdit(view).getText().toString().trim())) {
			// 重置搜索框
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) WeShopShopHomeView.getSearchEdit(view).getLayoutParams();
			params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
			WeShopShopHomeView.getSearchEdit(view).setLayoutParams(params);
			WeShopShopHomeView.getSearchEdit(view).setFocusable(false);
			WeShopShopHomeView.setEditing(view, false);

			// 收起键盘
			((InputMethodManager) WeShopShopHomeView
					.getActivity(view)
					.getSystemService(
							Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(
							WeShopShopHomeView
									.getActivity(view)
									.getCurrentFocus()
									.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return false;
	}
}
