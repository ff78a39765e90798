package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.ActionView;

import java.util.ArrayList;

/**
 * Form button click. It passes the clicked action, the form's field list and the button's context
 * to ActionView.submitForm.
 */
final class ActionButtonListener
	implements View.OnClickListener
{
	private ActionViewLoader loader;
	private ActionItem action;
	private ArrayList fields;

	ActionButtonListener(ActionViewLoader loader, ActionItem action,
			ArrayList fields)
	{
		this.loader = loader;
		this.action = action;
		this.fields = fields;
	}

	@Override
	public final void onClick(View view)
	{
		ActionView.submitForm(this.loader.view, view.getContext(), this.action, this.fields);
	}
}
