/*
 * Keeps the remaining-character label of the evaluation form in step with the comment input,
 * rewriting it from a localized template after each edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client2718895.view.WeShopEvaluationView;

public final class CharCountWatcher implements TextWatcher {

	private WeShopEvaluationView view;

	public CharCountWatcher(WeShopEvaluationView view) {
		this.view = view;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		int len = s.length();
		// Counts down from 140: 25 typed characters give 115, and 150 give -10, since the value is
		// not clamped.
		int remainLen = 140 - len;
		// The '#' placeholder in the template becomes the remaining count.
		WeShopEvaluationView.getCharCountView(view).setText(
				WeShopEvaluationView.getActivity(view).getString(R.string.evaluation_char_count).replace("#",
						String.valueOf(remainLen)));
	}
}
