/*
 * On each touch it notifies the activity and hides the category panel. It resets the search box
 * when its trimmed text is empty: width back to wrap content, focus off, editing flag cleared and
 * keyboard hidden. Returning false leaves the event for the view's own handling.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.zhui.client2718895.view.WeShopShopHomeView;

/*
 * 搜索框触摸监听
 */
public final class SearchBoxTouchListener implements View.OnTouchListener {
	
	private WeShopShopHomeView view;

	public SearchBoxTouchListener(WeShopShopHomeView v) {
		this.view = v;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent m) {
		
		WeShopShopHomeView.getActivity(view).onTouchContent();
		WeShopShopHomeView.getSearchPanel(view).hide();
		if ("".equals(WeShopShopHomeView.getSearchEdit(view).getText().toString().trim())) {
			// The existing layout params are changed in place and set again so the new width takes
			// effect.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) WeShopShopHomeView.getSearchEdit(view).getLayoutParams();
			params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
			WeShopShopHomeView.getSearchEdit(view).setLayoutParams(params);
			WeShopShopHomeView.getSearchEdit(view).setFocusable(false);
			WeShopShopHomeView.setEditing(view, false);
			((InputMethodManager) WeShopShopHomeView.getActivity(view)
					.getSystemService(Context.INPUT_METHOD_SERVICE))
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
