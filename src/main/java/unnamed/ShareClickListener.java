package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2718895.ShareActivity;
import cn.zhui.client2718895.view.ContentShowView;

/**
 * 分享的按钮事件
 */
public final class ShareClickListener implements View.OnClickListener 
{
	/**
	 * 所属的 ContentShowView
	 */
	private ContentShowView view;
	
	/**
	 * 要分享的 ActionItem
	 */
	private ActionItem actionItem;
	
	/**
	 * 要分享的 HtmlPage
	 */
	private HtmlPage htmlPage;
	
	/**
	 * 构造 ShareClickListener
	 * 
	 * @param contentView
	 *            所属于的 ContentShowView
	 * @param actionItem
	 *            要分享的 ActionItem
	 * @param htmlPage
	 *            要分享的 HtmlPage
	 */
	public ShareClickListener(ContentShowView contentView, 
			ActionItem actionItem, HtmlPage htmlPage) 
	{
		this.view = contentView;
		this.actionItem = actionItem;
		this.htmlPage = htmlPage;
	}

	@Override
	public void onClick(View v) 
	{
		// The title is read from the HtmlPage captured at construction, so that page must be
		// non-null by click time. ShareActivity receives it together with the ActionItem.
		Intent intent = new Intent(this.view.context, ShareActivity.class);
		intent.putExtra("ActionItem", this.actionItem);
		intent.putExtra("Title", this.htmlPage.title);
		this.view.context.startActivity(intent);
	}

}
