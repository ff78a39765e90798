/*
 * Holds two strings as a pair; the action view argument is accepted but not stored.
 */
package unnamed;

import cn.zhui.client2718895.view.ActionView;

public final class StringPair
{
	public String first;
	public String second;
	
	public StringPair(final ActionView view, String first, String second)
	{
		this.first = first;
		this.second = second;
	}

}
