package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client2718895.component.MyRange;

public final class RangeTextWatcher implements TextWatcher {
	public RangeTextWatcher(MyRange range) {
		this.range = range;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Text is cut to five characters (the cut text comes back here to be capped), else capped
		// at the range maximum. Either rewrite moves the caret to the end.
		if (s.length() > 5) {
			MyRange.getInput(range).setText(s.subSequence(0, 5));
		} else if (s.length() != 0 && Integer.parseInt(s.toString()) > MyRange.getMax(range)) {
			MyRange.getInput(range).setText("" + MyRange.getMax(range));
		}
		
		MyRange.getInput(range).setSelection(MyRange.getInput(range).getText().length());
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		// Empty or non-numeric text raises NumberFormatException and is skipped, so the listener
		// only receives parsed values.
		try {
			if (MyRange.getListener(range) != null) {
				MyRange.getListener(range).onQuantityChanged(Integer.parseInt(MyRange.getInput(range).getText().toString()));
			}
		} catch (NumberFormatException e) {}
	}
	
	private MyRange range;
}
