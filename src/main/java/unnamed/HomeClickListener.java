/*
 * Home row action: it closes the menu bar, then brings the main activity forward. Clear-top
 * removes activities above an existing main instance, and single-top delivers the intent to that
 * instance.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2718895.main;

final class HomeClickListener implements View.OnClickListener
{
	private ActionListAdapter adapter;

	HomeClickListener(ActionListAdapter adapter)
	{
		this.adapter = adapter;
	}
	@Override
	public final void onClick(View v)
	{
		this.adapter.menuBar.close();
		Intent intent = new Intent(this.adapter.context, main.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		this.adapter.context.startActivity(intent);
	}
}
