/*
 * Dialog button listener that closes the dialog it belongs to and does nothing else.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2718895.view.CListView;

//点击后消失
public final class DismissOnClickListener implements DialogInterface.OnClickListener {
    public DismissOnClickListener(CListView listView) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
