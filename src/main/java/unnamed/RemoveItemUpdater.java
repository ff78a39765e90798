/*
 * Applies a successful remove-from-favorites result to the shop detail view. It hides the favorite
 * progress, switches the button to its add image, clears the favorited flag and removes the
 * matching entry from the item's photos. If photos remain, the more button is set from
 * favoriteCount and a new ThumbAdapter is bound to the list; otherwise the strip is hidden.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.WeShopDetailPageView;

final class RemoveItemUpdater implements Runnable {
	private FavoriteTask owner;
	private FavoriteResult item;
	
	RemoveItemUpdater(FavoriteTask owner, FavoriteResult item) {
		this.owner = owner;
		this.item = item;
	}
	
	@Override
	public final void run() {
		WeShopDetailPageView.hideFavoriteProgress(this.owner.parent.shopView);
		WeShopDetailPageView.getFavoriteButton(this.owner.parent.shopView).setImageResource(R.drawable.common_morefunction_btn_addfavorite);
		
		WeShopDetailPageView.getShopInfo(this.owner.parent.shopView).item.favorited = false;
		
		// Scanning from the end and breaking on the first hit removes only the last entry whose id
		// equals the removed item's id.
		for (int i = WeShopDetailPageView.getShopInfo(this.owner.parent.shopView).item.photos.size() - 1; i >= 0; --i) {
			if (WeShopDetailPageView.getShopInfo(this.owner.parent.shopView).item.photos.get(i).id == this.item.item.id) {
				WeShopDetailPageView.getShopInfo(this.owner.parent.shopView).item.photos.remove(i);
				break;
			}
		}
		
		if (WeShopDetailPageView.getShopInfo(this.owner.parent.shopView).item.photos.size() > 0) {
			// The more button follows the total favoriteCount, not the held thumbnails; photoCount 7
			// shows it, 6 hides it.
			if (WeShopDetailPageView.getShopInfo(this.owner.parent.shopView).item.favoriteCount > 6) {
				WeShopDetailPageView.getMoreButton(this.owner.parent.shopView).setVisibility(View.VISIBLE);
			} else {
				WeShopDetailPageView.getMoreButton(this.owner.parent.shopView).setVisibility(View.GONE);
			}
			
			WeShopDetailPageView.setThumbAdapter(this.owner.parent.shopView, new ThumbAdapter(this.owner.parent.shopView, WeShopDetailPageView.getShopInfo(this.owner.parent.shopView).item.photos));
			
			WeShopDetailPageView.getThumbList(this.owner.parent.shopView).setAdapter(WeShopDetailPageView.getThumbAdapter(this.owner.parent.shopView));
		} else {
			// INVISIBLE keeps the list's space in the layout, while GONE drops the empty
			// placeholder from the layout entirely.
			WeShopDetailPageView.getThumbList(this.owner.parent.shopView).setVisibility(View.INVISIBLE);
			WeShopDetailPageView.getThumbEmpty(this.owner.parent.shopView).setVisibility(View.GONE);
		}
	}
}
