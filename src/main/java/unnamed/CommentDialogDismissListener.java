/*
 * Dialog button handler that only dismisses the dialog, whichever button was pressed; the view
 * passed to the constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2718895.view.WeShopCommentListView;

public final class CommentDialogDismissListener implements DialogInterface.OnClickListener
{

  public CommentDialogDismissListener(WeShopCommentListView view)
  {
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
