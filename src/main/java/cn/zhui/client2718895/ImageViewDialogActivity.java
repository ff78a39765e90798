package cn.zhui.client2718895;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The image preview that a tap on a picture opens ("SourceID": a picture id or URL). Until the
 * preview screen itself is written, it hands the picture straight on to the full viewer.
 */
public class ImageViewDialogActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, ImageViewerActivity.class).putExtra("SourceID",
                getIntent().getStringExtra("SourceID")));
        finish();
    }
}
