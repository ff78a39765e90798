/*
 * Opens BaseActivity on click with the shop info's pictures as the Pictures extra and a fresh
 * ActionItem of type 200002 as the ActionItem extra. Only the action type is set on that item; its
 * other fields keep their defaults.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.view.WeShopDetailPageView;

public final class PicturesClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;
	
	public PicturesClickListener(WeShopDetailPageView view) {
		this.view = view;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(WeShopDetailPageView.getActivity(this.view), BaseActivity.class);
		intent.putExtra("Pictures", WeShopDetailPageView.getShopInfo(this.view).pictures);
		
		ActionItem item = new ActionItem();
		item.actionType = 200002;
		
		intent.putExtra("ActionItem", item);
		
		WeShopDetailPageView.getActivity(this.view).startActivity(intent);
	}
}
