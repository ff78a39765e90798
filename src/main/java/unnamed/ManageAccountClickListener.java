/*
 * Opens ManageAccountActivity from the account dialog's host activity with isExtends set to true;
 * the dialog and the button index are ignored.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client2718895.ManageAccountActivity;

final class ManageAccountClickListener implements DialogInterface.OnClickListener
{
   private AccountDialogHolder parent;

   ManageAccountClickListener(AccountDialogHolder parent) {
      this.parent = parent;
   }

   public final void onClick(DialogInterface dialog, int which) {
      Intent intent = new Intent(this.parent.host.activity, ManageAccountActivity.class);
      intent.putExtra("isExtends", true);
      this.parent.host.activity.startActivity(intent);
   }
}
