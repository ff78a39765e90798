package cn.zhui.client2718895;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import unnamed.ApiClient;
import unnamed.ImageDialogClickListener;
import unnamed.ImageLoader;

/**
 * The image preview that a tap on a picture opens ("SourceID": a picture's URL, or its id on the
 * server), as a dialog; a tap on the picture opens it in the full viewer.
 */
public class ImageViewDialogActivity extends Activity {
    private String sourceId;

    public static String getSourceId(ImageViewDialogActivity activity) {
        return activity.sourceId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.image_preview_title);
        sourceId = getIntent().getStringExtra("SourceID");
        if (sourceId == null) sourceId = "";
        int width = getResources().getDisplayMetrics().widthPixels * 4 / 5;
        ImageView image = new ImageView(this);
        image.setAdjustViewBounds(true);
        image.setOnClickListener(new ImageDialogClickListener(this));
        setContentView(image);
        String url = sourceId.startsWith("http") ? sourceId : ApiClient.getImageUrl(this, sourceId, width, 0);
        new ImageLoader().loadImage(this, url, image, R.drawable.default_image, width, 0, null, 0);
    }
}
