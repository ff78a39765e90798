/*
 * A row view for an action view: it inflates the action item layout into itself and keeps its top
 * and bottom sections, icon and action button as public fields, so callers fill them without
 * further lookups.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.ActionView;

public final class ActionItemView extends LinearLayout
{
	public RelativeLayout topLayout;
	public RelativeLayout bottomLayout;
	public ImageView icon;
	public Button actionButton;

	/**
	 * The owning view argument is not stored; only the context is used.
	 */
	public ActionItemView(final ActionView view, Context context)
	{
		super(context);
		inflate(context, R.layout.actionitem, this);

		this.topLayout = ((RelativeLayout) this.findViewById(R.id.actionlistitemtoplayout));
		this.bottomLayout = ((RelativeLayout) this.findViewById(R.id.actionlistitembottomlayout));
		this.icon = ((ImageView) this.findViewById(R.id.actionitemicon));
		this.actionButton = ((Button) this.findViewById(R.id.actionitemaction));
	}
}
