package cn.zhui.client2718895.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.R;
import unnamed.AlbumItem;
import unnamed.AlbumPictureAdapter;
import unnamed.EvalPicItem;
import unnamed.WeShopAlbumAdapter;

/**
 * The picture picker: the covers of the phone's albums above the pictures of the open album. A tap
 * on a cover opens its album, a tap on a picture picks it or puts it back; Done returns the picked
 * pictures (result 50000, "SelectedPics", ending with the "add" cell).
 */
public class WeShopAlbumCoverView extends LinearLayout implements AdapterView.OnItemClickListener, View.OnClickListener {
    private BaseActivity activity;
    private final GridView coverGrid;
    private final GridView pictureGrid;
    private final ArrayList<EvalPicItem> picked = new ArrayList<EvalPicItem>();

    public WeShopAlbumCoverView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        coverGrid = new GridView(context);
        coverGrid.setNumColumns(3);
        addView(coverGrid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        pictureGrid = new GridView(context);
        pictureGrid.setNumColumns(4);
        pictureGrid.setOnItemClickListener(this);
        addView(pictureGrid, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        Button done = new Button(context);
        done.setId(R.id.album_done);
        done.setText(R.string.album_done);
        done.setOnClickListener(this);
        addView(done, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Opens with the album cover, the pictures picked before already picked. */
    public void bind(BaseActivity activity, AlbumItem cover, ArrayList<EvalPicItem> selected) {
        this.activity = activity;
        if (selected != null)
            for (EvalPicItem pic : selected)
                if (pic.type != 3) picked.add(pic);
        coverGrid.setAdapter(new WeShopAlbumAdapter(this, AlbumItem.loadAll(activity, activity.getString(R.string.album_all)),
                activity));
        showAlbum(this, cover);
    }

    public static void showAlbum(WeShopAlbumCoverView v, AlbumItem album) {
        v.activity.setTitleText(album.name, null);
        v.pictureGrid.setAdapter(new AlbumPictureAdapter(v.activity, album, v.picked));
    }

    /** A picture is picked, or put back. */
    public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
        long id = (Long) parent.getAdapter().getItem(position);
        for (int i = 0; i < picked.size(); i++)
            if (picked.get(i).id == id) {
                picked.remove(i);
                ((AlbumPictureAdapter) parent.getAdapter()).notifyDataSetChanged();
                return;
            }
        picked.add(new EvalPicItem(1, id));
        ((AlbumPictureAdapter) parent.getAdapter()).notifyDataSetChanged();
    }

    /** Done: the picked pictures go back to the form. */
    public void onClick(View v) {
        ArrayList<EvalPicItem> result = new ArrayList<EvalPicItem>(picked);
        result.add(new EvalPicItem(3, 0));
        activity.setResult(50000, new Intent().putParcelableArrayListExtra("SelectedPics", result));
        activity.finish();
    }
}
