package unnamed;

import android.view.View;

import cn.zhui.client2718895.OptionListActivity;

/** The update check row: asks the server on a worker while the progress dialog shows. */
final class OptionItemClickListener3 implements View.OnClickListener {
    final OptionListAdapter adapter;

    OptionItemClickListener3(OptionListAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View v) {
        OptionListActivity.getProgressDialog(adapter.activity).show();
        new Thread(new UpdateCheckTask(this)).start();
    }
}
