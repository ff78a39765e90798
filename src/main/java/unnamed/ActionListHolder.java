package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one menu row. */
final class ActionListHolder
{
	ImageView icon;
	TextView label;

	ActionListHolder(ActionListAdapter adapter)
	{
	}
}
