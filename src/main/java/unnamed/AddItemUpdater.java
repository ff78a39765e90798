/*
 * Applies a successful add-to-favorites result to the shop detail view. It shows the thumbnail
 * strip, switches the favorite button to its favorited image, marks the item favorited and puts
 * the returned entry first in the item's photos. Then it trims that list, sets the more button
 * from favoriteCount, and binds a new ThumbAdapter over the same list, so the strip and the model
 * share one list.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.WeShopDetailPageView;

final class AddItemUpdater implements Runnable {
	private FavoriteTask owner;
	private FavoriteResult item;
	
	AddItemUpdater(FavoriteTask owner, FavoriteResult item) {
		this.owner = owner;
		this.item = item;
	}
	
	@Override
	public final void run() {
		WeShopDetailPageView.getThumbEmpty(this.owner.parent.shopView).setVisibility(View.VISIBLE);
		WeShopDetailPageView.getThumbList(this.owner.parent.shopView).setVisibility(View.VISIBLE);
		WeShopDetailPageView.hideFavoriteProgress(this.owner.parent.shopView);
		WeShopDetailPageView.getFavoriteButton(this.owner.parent.shopView).setImageResource(R.drawable.common_morefunction_btn_favorite);
		
		WeShopDetailPageView.getShopInfo(this.owner.parent.shopView).item.favorited = true;
		WeShopDetailPageView.getShopInfo(this.owner.parent.shopView).item.photos.add(0, this.item.item);
		
		// Depends on favoriteCount, which this method never changes.
		if (WeShopDetailPageView.getShopInfo(this.owner.parent.shopView).item.favoriteCount > 6) {
			WeShopDetailPageView.getMoreButton(this.owner.parent.shopView).setVisibility(View.VISIBLE);
		} else {
			WeShopDetailPageView.getMoreButton(this.owner.parent.shopView).setVisibility(View.GONE);
		}
		
		// keep at most six thumbnails
		if (WeShopDetailPageView.getShopInfo(this.owner.parent.shopView).item.photos.size() > 6) {
			// Only the last entry is dropped. A full list of 6 plus the new one at index 0 goes
			// from 7 back to 6, losing the thumbnail at the end.
			WeShopDetailPageView.getShopInfo(this.owner.parent.shopView).item.photos.remove(WeShopDetailPageView.getShopInfo(this.owner.parent.shopView).item.photos.size() - 1);
		}
		
		WeShopDetailPageView.setThumbAdapter(this.owner.parent.shopView, new ThumbAdapter(this.owner.parent.shopView, WeShopDetailPageView.getShopInfo(this.owner.parent.shopView).item.photos));
		
		WeShopDetailPageView.getThumbList(this.owner.parent.shopView).setAdapter(WeShopDetailPageView.getThumbAdapter(this.owner.parent.shopView));
	}
}
