/*
 * Asks the server whether a newer app version exists and posts the outcome to the activity handler
 * as one of three runnables. These are an update dialog with a message and download URL, a
 * no-update notice, or an error notice.
 */
package unnamed;

import cn.zhui.client2718895.OptionListActivity;
import cn.zhui.client2718895.R;

final class UpdateCheckTask implements Runnable
{
	final OptionItemClickListener3 owner;

	UpdateCheckTask(OptionItemClickListener3 owner)
	{
		this.owner = owner;
	}

	public final void run()
	{
		try
		{
			OptionListActivity activity = this.owner.adapter.activity;
			
			// The URL joins the base address, /utility/Update with the page extension, and the
			// common query parameters.
			String url = UrlBuilder.getBaseUrl(activity, "") + "/utility/Update." + UrlBuilder.pageExtension + "?" + UrlBuilder.getCommonParams(activity);
			
			UpdateInfo info = new UpdateInfo(HttpClient.request(activity, url, 0, true, true));
			
			if(info.status.success == true)
			{
				// Lines are separated by newlines, and each label is joined to its value with a
				// full-width colon.
				String message = owner.adapter.activity.getString(R.string.info) + "：" + owner.adapter.activity.getString(R.string.newversion) + "\n" + owner.adapter.activity.getString(R.string.version) + "：" + info.version + "\n" + owner.adapter.activity.getString(R.string.packagename) + "：" + info.packageName;
				
				this.owner.adapter.activity.handler.post(new ShowUpdateDialogRunnable(this, message, info.downloadUrl));
			}
			else
			{
				this.owner.adapter.activity.handler.post(new NoUpdateRunnable(this, info));
			}
		}
		catch(Exception e)
		{
			// Any failure, from the request or from building UpdateInfo, is routed to
			// UpdateErrorRunnable instead of escaping run.
			this.owner.adapter.activity.handler.post(new UpdateErrorRunnable(this, e));
		}
	}
}
