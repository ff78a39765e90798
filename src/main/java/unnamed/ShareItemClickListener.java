/*
 * Handles a tap on a share target. Types 1 and 2 go through WeChat, so when wxApi exists but
 * reports the app missing, an error is shown. Otherwise a loading dialog is shown and
 * ShareRequestTask runs on a new thread for that position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client2718895.MyApplication;
import cn.zhui.client2718895.R;
import cn.zhui.client2718895.ShareActivity;

public final class ShareItemClickListener implements AdapterView.OnItemClickListener
{
	final ShareActivity activity;

	public ShareItemClickListener(ShareActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id) {

		// If wxApi is null the install check is skipped and the share goes ahead.
		if ((((ShareItem)ShareActivity.getItems(this.activity).get(position)).shareType == 1 || ((ShareItem)ShareActivity.getItems(this.activity).get(position)).shareType == 2) && MyApplication.wxApi != null && !MyApplication.wxApi.isWXAppInstalled()) {
			int messageId = R.string.share_noWXinstall_str;
			String message = this.activity.getString(messageId);
			ShareActivity.showError(this.activity, this.activity, message);
		} else {
			ShareActivity.setDialog(this.activity, LoadingDialog.create(this.activity));
			ShareActivity.getDialog(this.activity).show();
			Thread thread = new Thread(new ShareRequestTask(this, position));
			thread.start();
		}
	}
}
