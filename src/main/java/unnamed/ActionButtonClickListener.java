/*
 * Click handler for one action button on a post row. It dispatches the action with the adapter's
 * activity, then for action type 402, or mode 1 with category 4, removes the row's item from the
 * shared list.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.CListFullView;

final class ActionButtonClickListener
	implements View.OnClickListener
{
	private MicroblogAdapter adapter;
	private ActionItem action;
	private ItemData item;

	ActionButtonClickListener(MicroblogAdapter adapter, ActionItem action,
			ItemData item)
	{
		this.adapter = adapter;
		this.action = action;
		this.item = item;
	}

	@Override
	public final void onClick(View v)
	{
		ActionDispatcher
			.dispatch(this.adapter.context, this.action, null);
		// These actions consume the item, so it is taken out of the list
		if ((this.action.actionType == 402) || ((this.action.mode == 1) && (this.action.category == 4)))
		{
			CListFullView.getItems(this.adapter.listView).remove(this.item);
			// A new MicroblogAdapter is built over the shortened list instead of notifying the old
			// one, so every row is bound again without the removed item.
			CListFullView.getListView(this.adapter.listView).setAdapter(new MicroblogAdapter(this.adapter.listView, this.adapter.context, CListFullView.getItemType(this.adapter.listView), CListFullView.getItems(this.adapter.listView)));
		}
	}
}
