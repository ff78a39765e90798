/*
 * Dialog button listener with an empty body, for buttons that need nothing beyond the dialog's own
 * dismissal; the activity argument is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2718895.BaseActivity;

public final class EmptyDialogListener implements DialogInterface.OnClickListener {
    public EmptyDialogListener(BaseActivity activity) {
    }

    public final void onClick(DialogInterface dialog, int which){
    }
}
