/*
 * Button listener that dismisses whichever dialog reported the click, whatever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2718895.view.WeShopShopHomeView;

public final class DismissDialogClickListener2 implements DialogInterface.OnClickListener
{
	public DismissDialogClickListener2(WeShopShopHomeView view)
	{

	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
