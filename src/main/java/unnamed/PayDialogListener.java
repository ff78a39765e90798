/*
 * Closes the dialog, then ends PaylistActivity with the result code from its config, the same code
 * PayHandler returns after a {9000} payment.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2718895.PaylistActivity;

public final class PayDialogListener implements DialogInterface.OnClickListener
{
   private PaylistActivity activity;

   public PayDialogListener(PaylistActivity activity) {
      this.activity = activity;
   }

   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      PaylistActivity payActivity = this.activity;
      int resultCode = this.activity.config.resultCode;
      payActivity.setResult(resultCode);
      this.activity.finish();
   }
}
