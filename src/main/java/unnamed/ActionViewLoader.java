/*
 * Runnable that builds an ActionView's content from the action result the view already holds,
 * reading and writing the view's state only through ActionView's static accessors. The form path
 * adds an input per field, focuses the first one and lays out one submit button per action, while
 * other result types go to showActionList. Either way the title is set and the view is marked
 * ready. An activity result stored while the view was not ready is replayed last.
 */
package unnamed;

import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.zhui.client2718895.view.ActionView;

import java.util.ArrayList;

/**
 * For type 0, builds one input per field and a row of action buttons. Other types use
 * ActionView.showActionList. Both then set the title and may apply pending values.
 */
public final class ActionViewLoader implements Runnable
{
	/**
	 * Read by each ActionButtonListener to know which view submits the form.
	 */
	final ActionView view;

	public ActionViewLoader(ActionView actionView)
	{
		this.view = actionView;
	}

	@Override
	public final void run()
	{
		if (ActionView.getActionResult(this.view).type == 0)
		{
			int count = ActionView.getActionResult(this.view).fields.size();
			for (int i = 0; i < count; i++)
				try
				{
					// Each field is added with its index, and an exception for one field is
					// swallowed so later fields are still added.
					ActionView.addField(this.view, ActionView.getContainer(this.view),
						ActionView.getActionResult(this.view).fields.get(i), i);
				}
				catch (Exception e)
				{
				}
			ActionView.focusFirstInput(this.view);
			LinearLayout linearLayout = new LinearLayout(ActionView.getActivity(this.view));
			linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			linearLayout.setGravity(Gravity.TOP | Gravity.RIGHT);

			// A null or empty action list leaves the form with no button row.
			if ((ActionView.getActionResult(this.view).actions != null) && (ActionView.getActionResult(this.view).actions.size() > 0))
				for (int j = 0; j < ActionView.getActionResult(this.view).actions.size(); j++)
				{
					Button button = new Button(ActionView.getActivity(this.view));
					button.setBackgroundResource(R.drawable.form_button_background);
					button.setTextColor(this.view.getResources().getColor(R.color.button_text));
					button.setText(ActionView.getActionResult(this.view).actions.get(j).title);
					button.setTextSize(20.0F);
					button.setPadding(60, 15, 60, 15);
					ActionItem action = ActionView.getActionResult(this.view).actions.get(j);

					ArrayList list = ActionView.getActionResult(this.view).fields;
					button.setOnClickListener(new ActionButtonListener(this, action, list));
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					params.setMargins(0, 20, 8, 0);
					linearLayout.addView(button, params);
					// The row is removed and re-added on each pass, so after the loop it sits once
					// at the container's end holding all buttons; with one action it is simply
					// added once.
					ActionView.getContainer(this.view).removeView(linearLayout);
					ActionView.getContainer(this.view).addView(linearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				}
		}
		else
		{
			ActionView.showActionList(this.view, ActionView.getContainer(this.view), ActionView.getActionResult(this.view));
		}
		ActionView.getActivity(this.view).setTitleText(ActionView.getActionResult(this.view).title, null);
		ActionView.setReady(this.view, Boolean.valueOf(true));
		// Pending values are applied only after ready is set true. The pending flag is cleared
		// afterward.
		if (ActionView.isPendingResult(this.view))
		{
			this.view.handleActivityResult(ActionView.getRequestCode(this.view), ActionView.getResultCode(this.view), ActionView.getResultData(this.view));
			ActionView.setPendingResult(this.view, Boolean.valueOf(false));
		}
	}
}
