/*
 * Inflates the option list layout into itself, gives its ListView one-pixel dividers and stores it
 * on the activity before initOptionList fills the list.
 */
package unnamed;

import android.content.Context;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client2718895.OptionListActivity;
import cn.zhui.client2718895.R;

public final class OptionListLayout extends RelativeLayout
{
	public OptionListLayout(OptionListActivity activity, Context context)
	{
		super(context);
		
		OptionListLayout.inflate(context, R.layout.optionlist, this);
		
		activity.listView = (ListView) findViewById(R.id.optionlist);
        
        activity.listView.setDividerHeight(1);

        OptionListActivity.initOptionList(activity);
	}
}
