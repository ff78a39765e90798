/*
 * Reads a serialized map entry from the "mapitem" extra, sizes the picture from the screen width
 * and adds a MapCardView to the BaseActivity container. The view fields start null and are filled
 * only through the static setters. loadCard posts a MapCardRunnable built from the activity onto
 * the main-thread handler. The getters hand the entry, the picture size and the views to code that
 * holds the activity.
 */
package cn.zhui.client2718895;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ItemData;
import unnamed.MapCardRunnable;
import unnamed.MapCardView;

/** The card of a place on a map (the "mapitem" extra): picture, title, description, address and phone. */
public class MapCardActivity extends BaseActivity {
    /**
     * Bound to the main looper, so posted work runs on the UI thread whatever thread posts it.
     */
    public Handler uiHandler = new Handler(Looper.getMainLooper());
    private ItemData.MapEntry cardData;
    private int imageWidth;
    private int imageHeight;
    private ImageView imageView;
    private TextView titleView;
    private TextView descriptionView;
    private TextView addressView;
    private TextView phoneView;
    private RelativeLayout dialButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the intent has no "mapitem" extra.
        cardData = (ItemData.MapEntry) getIntent().getSerializableExtra("mapitem");
        // Read after super.onCreate, so it uses the width BaseActivity holds by then; a 1080 wide
        // screen gives 1080 by 540, and integer division makes 1081 give 540 too.
        imageWidth = screenWidth;
        imageHeight = screenWidth / 2;
        // Added without layout params, so the container's default params apply.
        container.addView(new MapCardView(this, this));
    }

    /** Fills the card once its views are set. */
    public static void loadCard(MapCardActivity a) {
        // Posting defers the runnable to a later turn of the main loop, even when called on the
        // main thread.
        a.uiHandler.post(new MapCardRunnable(a));
    }

    public static ItemData.MapEntry getCardData(MapCardActivity a) {
        return a.cardData;
    }

    public static int getImageWidth(MapCardActivity a) {
        return a.imageWidth;
    }

    public static int getImageHeight(MapCardActivity a) {
        return a.imageHeight;
    }

    public static ImageView getImageView(MapCardActivity a) {
        return a.imageView;
    }

    public static void setImageView(MapCardActivity a, ImageView view) {
        a.imageView = view;
    }

    public static TextView getTitleView(MapCardActivity a) {
        return a.titleView;
    }

    public static void setTitleView(MapCardActivity a, TextView view) {
        a.titleView = view;
    }

    public static TextView getDescriptionView(MapCardActivity a) {
        return a.descriptionView;
    }

    public static void setDescriptionView(MapCardActivity a, TextView view) {
        a.descriptionView = view;
    }

    public static TextView getAddressView(MapCardActivity a) {
        return a.addressView;
    }

    public static void setAddressView(MapCardActivity a, TextView view) {
        a.addressView = view;
    }

    public static TextView getPhoneView(MapCardActivity a) {
        return a.phoneView;
    }

    public static void setPhoneView(MapCardActivity a, TextView view) {
        a.phoneView = view;
    }

    public static RelativeLayout getDialButton(MapCardActivity a) {
        return a.dialButton;
    }

    public static void setDialButton(MapCardActivity a, RelativeLayout view) {
        a.dialButton = view;
    }
}
