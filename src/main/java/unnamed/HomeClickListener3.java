/*
 * Returns to the main activity on click. CLEAR_TOP with SINGLE_TOP finishes the activities above
 * an existing main instance and hands that instance the intent instead of creating a new one.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2718895.main;
import cn.zhui.client2718895.view.WeShopFinishView;

public final class HomeClickListener3 implements View.OnClickListener {
	private WeShopFinishView view;
	
	public HomeClickListener3(WeShopFinishView view) {
		this.view = view;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(WeShopFinishView.getActivity(this.view), main.class);
		
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		
		WeShopFinishView.getActivity(this.view).startActivity(intent);
	}
}
