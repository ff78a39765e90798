/*
 * Opens ShareActivity on click with the shop item's title and description and the view's share
 * ActionItem as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2718895.ShareActivity;
import cn.zhui.client2718895.view.WeShopDetailPageView;

public final class ShareClickListener2 implements View.OnClickListener {
	private WeShopDetailPageView view;
	
	public ShareClickListener2(WeShopDetailPageView view) {
		this.view = view;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(WeShopDetailPageView.getActivity(this.view), ShareActivity.class);
		
		intent.putExtra("Title", WeShopDetailPageView.getShopInfo(this.view).item.title);
		
		// ImageURL is sent only when the item has pictures, and then it is the first one; with
		// none, ShareActivity gets no ImageURL extra at all.
		if (WeShopDetailPageView.getShopInfo(this.view).item.pictures.size() > 0) {
			intent.putExtra("ImageURL", WeShopDetailPageView.getShopInfo(this.view).item.pictures.get(0));
		}
		
		intent.putExtra("Description", WeShopDetailPageView.getShopInfo(this.view).item.description);
		
		intent.putExtra("ActionItem", WeShopDetailPageView.getShareItem(this.view));
		
		WeShopDetailPageView.getActivity(this.view).startActivity(intent);
	}
}
