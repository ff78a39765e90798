package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2718895.main;

/** The notice is put off: it is marked as seen, so it is not shown again. */
final class UpdateCancelListener implements DialogInterface.OnClickListener {
    private final UpdateNotifyRunnable holder;

    UpdateCancelListener(UpdateNotifyRunnable holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        main.getPrefs().putString("NotifyLastID", holder.lastId);
        main.getPrefs().putString("NotifyLastCheckDate", holder.lastCheckDate);
    }
}
