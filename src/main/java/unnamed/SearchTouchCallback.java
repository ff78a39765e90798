/*
 * Page touch callback for the shop view. Each touch notifies the activity and writes the search
 * box text to standard output. When that text trims to empty, it restores the box to wrap-content
 * width, removes its focusability, clears the editing flag and hides the soft keyboard. Unlike the
 * touch listeners, it leaves the category panel as it is.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.zhui.client2718895.view.WeShopShopHomeView;

/**
 * 搜索页 触摸 回调
 */
public final class SearchTouchCallback implements PageTouchCallback
{

	private WeShopShopHomeView view;

	public SearchTouchCallback(WeShopShopHomeView view) {
		this.view = view;
	}

	@Override
	public final void onTouch(MotionEvent m) {
		WeShopShopHomeView.getActivity(view).onTouchContent();
		System.out.println("search_et ==" + WeShopShopHomeView.getSearchEdit(view).getText());
		if("".equals(WeShopShopHomeView.getSearchEdit(view).getText().toString().trim())) {
			// 重置搜索框
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) WeShopShopHomeView.getSearchEdit(view).getLayoutParams();
			// The width goes back to wrap content, and the params are set again so the layout
			// picks up the change.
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
	}
}
