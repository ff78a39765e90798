/*
 * Watches a comment input and keeps its counter showing the current length, capping the text at
 * 140 characters.
 */
package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.ActionView;

public final class CommentWatcher implements TextWatcher
{
	private ActionView view;
	private CommentItemView holder;
	
	public CommentWatcher(ActionView owner, CommentItemView holder)
	{
		this.view = owner;
		this.holder = holder;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// The counter reads as the length followed by a localized suffix string.
		this.holder.counter.setText(this.holder.input.getText().length()
				+ this.view.getResources().getString(R.string.actioncommentcounter));
		// Pasting 150 characters gives length 150, so the text is cut to its first 140 and the
		// counter is set red.
		if (this.holder.input.getText().length() > 140)
		{
			this.holder.input.setText(this.holder.input.getText().subSequence(0, 140));
			this.holder.counter.setTextColor(Color.RED);
		}
		else
		{
			this.holder.counter.setTextColor(this.view.getResources().getColor(R.color.tab_inactive_text));
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after)
	{

	}

	@Override
	public final void afterTextChanged(Editable s)
	{
	}
}
