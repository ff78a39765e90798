/*
 * Fills the map card screen from the activity's card data. It starts an image load sized to the
 * activity's image width and height, sets the title, description, address and phone texts,
 * installs DialClickListener on the dial button and uses the card title as the screen title.
 */
package unnamed;

import cn.zhui.client2718895.MapCardActivity;

public final class MapCardRunnable implements java.lang.Runnable{

	@Override
	public final void run() {
		// It changes views here and below, so it needs to run on the UI thread.
		activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, MapCardActivity.getCardData(activity).imageUrl, MapCardActivity.getImageWidth(activity), MapCardActivity.getImageHeight(activity)), MapCardActivity.getImageView(activity), activity.uiHandler, MapCardActivity.getImageWidth(activity), MapCardActivity.getImageHeight(activity), null, 0);
         MapCardActivity.getTitleView(activity).setText(MapCardActivity.getCardData(activity).title);
         MapCardActivity.getDescriptionView(activity).setText(MapCardActivity.getCardData(activity).description);
         MapCardActivity.getAddressView(activity).setText(MapCardActivity.getCardData(activity).address);
         MapCardActivity.getPhoneView(activity).setText(MapCardActivity.getCardData(activity).phone);
         // The listener keeps this runnable and later reads its activity to get the phone number
         // at click time.
         MapCardActivity.getDialButton(activity).setOnClickListener(new DialClickListener(this));
         activity.setTitleText(MapCardActivity.getCardData(activity).title, null);
	}
   final MapCardActivity activity;
   
   public MapCardRunnable(MapCardActivity activity)
   {
       this.activity = activity;
   }
}
