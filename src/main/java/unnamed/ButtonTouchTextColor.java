/*
 * Gives a button a pressed text color by hand: a touch-down turns the child tagged "mText" BLUE3,
 * and a lift or cancel restores button_text.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.component.ImgTxtButton;

public final class ButtonTouchTextColor implements View.OnTouchListener {
	public ButtonTouchTextColor(ImgTxtButton button) {}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			((TextView) view.findViewWithTag("mText")).setTextColor(
					view.getResources().getColor(R.color.BLUE3));
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			((TextView) view.findViewWithTag("mText")).setTextColor(
					view.getResources().getColor(R.color.button_text));
		}

		// Returning false leaves the event unconsumed, so the button's own press and click
		// handling still runs after the recolor.
		return false;
	}
	
}
