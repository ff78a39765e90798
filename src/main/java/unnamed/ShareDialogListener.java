/*
 * A dialog click listener whose constructor and onClick both take no action, so a click does
 * nothing here.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2718895.ShareActivity;

/**
 * 分享选择对话框监听器
 */
public final class ShareDialogListener implements DialogInterface.OnClickListener
{
    public ShareDialogListener(ShareActivity ctxt) {
    }

    public final void onClick(DialogInterface dialog, int which) {
    }
}
