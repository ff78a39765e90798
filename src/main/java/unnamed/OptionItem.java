/*
 * One option row: its label, and a type that picks its click handler and its list id.
 */
package unnamed;

import cn.zhui.client2718895.OptionListActivity;

public final class OptionItem
{
	String label = "";
	
	int type = 0;
	
	public OptionItem(OptionListActivity activity, String label, int type)
	{
		this.label = label;
		
		this.type = type;
	}
}
