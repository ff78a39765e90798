/*
 * Inflates the action choice layout into itself and exposes its checkbox. The owning view argument
 * is not kept; only the context is used.
 */
package unnamed;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.ActionView;

public final class CheckableItemView extends LinearLayout
{
	public CheckBox checkBox;
	
	public CheckableItemView(final ActionView view, final Context context)
	{
		super(context);
		inflate(context, R.layout.actionchoice, this);

		this.checkBox = ((CheckBox) this.findViewById(R.id.actionchoiceitemcheck));
	}

}
