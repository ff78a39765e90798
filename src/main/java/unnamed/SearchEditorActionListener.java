/*
 * Reacts to the keyboard's search action on the shop search box. It sets the category to 0, stores
 * the box's text as keywords and runs a search. Afterwards it clears the stored keywords and the
 * box, and shrinks the box to wrap-content width without focus. Other editor actions are ignored,
 * and false is returned in every case so default handling continues.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2718895.view.WeShopShopHomeView;

/*
 * 搜索框编辑检测
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
	
	private WeShopShopHomeView view;

	public SearchEditorActionListener(WeShopShopHomeView v) {
		this.view = v;
	}

	@Override
	public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
		
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			WeShopShopHomeView.setNewSearch(view, true);
			WeShopShopHomeView.setEditing(view, false);
			
			((InputMethodManager) WeShopShopHomeView.getActivity(view)
					.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(
							WeShopShopHomeView.getActivity(view)
									.getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
			
			// Category id 0 replaces any category picked from the panel before this search.
			WeShopShopHomeView.setCategoryId(view, 0);
			if (!WeShopShopHomeView.getSearchEdit(view).getText().equals("")) {
				WeShopShopHomeView.setKeywords(view, WeShopShopHomeView.getSearchEdit(view).getText().toString());
			} else {
				WeShopShopHomeView.setKeywords(view, "");
			}
			view.search (
					WeShopShopHomeView.getCategoryId(view), 
					"",
					WeShopShopHomeView.getKeywords(view));
			
			// Keywords are cleared only after search has been called, because that call reads the
			// stored value.
			WeShopShopHomeView.setKeywords(view, "");

			RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) WeShopShopHomeView.getSearchEdit(view).getLayoutParams();
			p.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
			WeShopShopHomeView.getSearchEdit(view).setText("");
			WeShopShopHomeView.getSearchEdit(view).setLayoutParams(p);

			WeShopShopHomeView.getSearchEdit(view).setFocusable(false);
		}
		return false;
	}
}
