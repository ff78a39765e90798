package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client2718895.MyApplication;
import cn.zhui.client2718895.R;
import cn.zhui.client2718895.ShareActivity;

public final class ShareItemClickListener implements AdapterView.OnItemClickListener
{
	final ShareActivity activity;

	public ShareItemClickListener(ShareActivity ctxt) {
		this.activity = ctxt;
	}

	public final void onItemClick(AdapterView av, View v, int pstn, long id) {

		if ((((ShareItem)ShareActivity.getItems(this.activity).get(pstn)).shareType == 1 || ((ShareItem)ShareActivity.getItems(this.activity).get(pstn)).shareType == 2) && MyApplication.wxApi != null && !MyApplication.wxApi.isWXAppInstalled()) {
			int messageId = R.string.share_noWXinstall_str;
			String message = this.activity.getString(messageId);
			ShareActivity.showError(this.activity, this.activity, message);
		} else {
			ShareActivity.setDialog(this.activity, LoadingDialog.create(this.activity));
			ShareActivity.getDialog(this.activity).show();
			Thread thread = new Thread(new ShareRequestTask(this, pstn));
			thread.start();
		}
	}
}
