/*
 * Builds the album screen: inflates the layout, reads the "piclist" string array from the
 * launching intent, and stores it with the gallery and index label on the AlbumActivity through
 * its static setters. It then wires an AlbumAdapter and an AlbumSelectionListener to the gallery.
 */
package unnamed;

import android.content.Context;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2718895.AlbumActivity;
import unnamed.R;

import java.util.ArrayList;

public final class AlbumView extends RelativeLayout {
	final AlbumActivity activity;

	public AlbumView(AlbumActivity parent, Context context) {
		super(context);

		this.activity = parent;

		inflate(context, R.layout.album_view, this);
		AlbumActivity.setPicList(activity, activity.getIntent().getStringArrayExtra("piclist"));
		AlbumActivity.setGallery(activity, (Gallery) findViewById(R.id.gallery));
		AlbumActivity.setIndexView(activity, (TextView) findViewById(R.id.current));
		// Shows "1/N" before any selection event arrives.
		AlbumActivity.getIndexView(activity).setText("1/" + AlbumActivity.getPicList(activity).length);

		AlbumActivity.setGalleryAdapter(activity, new AlbumAdapter(parent, parent, AlbumActivity.getPicList(activity)));
		// A spacing of -1 makes neighbouring pictures overlap by one pixel, leaving no visible
		// gap.
		AlbumActivity.getGallery(activity).setSpacing(-1);
		AlbumActivity.getGallery(activity).setAdapter(AlbumActivity.getGalleryAdapter(activity));
		AlbumActivity.getGallery(activity).setOnItemSelectedListener(new AlbumSelectionListener(this, parent));

		activity.setTitleText((String) null, (ArrayList) null);
	}
}
