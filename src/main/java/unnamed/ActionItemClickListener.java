package unnamed;

import android.view.View;

/** A server entry of the menu: closes the menu and runs the entry's action. */
final class ActionItemClickListener implements View.OnClickListener
{
	private ActionListAdapter adapter;
	private ActionItem item;

	ActionItemClickListener(ActionListAdapter adapter, ActionItem item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v)
	{
		this.adapter.menuBar.close();
		ActionDispatcher.dispatch(this.adapter.context, this.item, null);
	}
}
