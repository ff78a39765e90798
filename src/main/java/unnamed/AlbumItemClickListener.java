/*
 * Opens AlbumActivity when a gallery picture is tapped. It passes every picture of the item as a
 * string array under "piclist", with "isExtends" set to true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client2718895.AlbumActivity;
import cn.zhui.client2718895.view.WeShopDetailPageView;

public final class AlbumItemClickListener  implements AdapterView.OnItemClickListener {
	private WeShopDetailPageView shopView;

	public AlbumItemClickListener(WeShopDetailPageView shopView) {
		this.shopView = shopView;
	}

	/**
	 * The tapped position and id are not passed on, so the album receives only the full list.
	 */
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent(WeShopDetailPageView.getActivity(this.shopView), AlbumActivity.class);
		intent.putExtra("isExtends", true);
		intent.putExtra("piclist", WeShopDetailPageView.getShopInfo(this.shopView).item.pictures.toArray(new String[0]));
		WeShopDetailPageView.getActivity(this.shopView).startActivity(intent);
	}
}
