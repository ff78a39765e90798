/*
 * Recolors a button's label on focus changes: the child tagged "mText" turns BLUE3 while the
 * button has focus and goes back to button_text when focus leaves.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.component.ImgTxtButton;

public final class ButtonFocusTextColor implements View.OnFocusChangeListener {
	public ButtonFocusTextColor(ImgTxtButton button) {}

	@SuppressWarnings("deprecation")
	@Override
	public void onFocusChange(View view, boolean onFocus) {
		// The tag lookup needs a TextView child tagged "mText"; without one findViewWithTag
		// returns null and this call throws.
		if (onFocus) {
			((TextView) view.findViewWithTag("mText")).setTextColor(
					view.getResources().getColor(R.color.BLUE3));
		} else {
			((TextView) view.findViewWithTag("mText")).setTextColor(
					view.getResources().getColor(R.color.button_text));
		}
	}
}
