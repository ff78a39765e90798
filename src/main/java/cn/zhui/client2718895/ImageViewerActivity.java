package cn.zhui.client2718895;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ZoomControls;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.ImageViewerActionListener;
import unnamed.ImageViewerAdapter;
import unnamed.ImageViewerChromeClient;
import unnamed.ImageViewerCloseListener;
import unnamed.ImageViewerFocusTouchListener;
import unnamed.ImageViewerTouchListener;
import unnamed.ImageViewerWebViewClient;

/**
 * The picture viewer: shows the picture that the "SourceID" extra names (a URL, or the id of a
 * picture on the server) in a zoomable web view, with a row to go home or save the picture.
 */
public class ImageViewerActivity extends Activity {
    /** The zoom buttons: shown on request, hidden when the picture or the action row is touched. */
    public ZoomControls controls;
    private String imageUrl;

    public static String getImageUrl(ImageViewerActivity activity) {
        return activity.imageUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.imageviewer);
        String source = getIntent().getStringExtra("SourceID");
        if (source == null) source = "";
        imageUrl = source.startsWith("http") ? source
                : ApiClient.getImageUrl(this, source, getResources().getDisplayMetrics().widthPixels, 0);

        final WebView webView = (WebView) findViewById(R.id.image_viewer_web);
        webView.getSettings().setSupportZoom(true);
        webView.setWebViewClient(new ImageViewerWebViewClient(this));
        webView.setWebChromeClient(new ImageViewerChromeClient(this));
        webView.setOnTouchListener(new ImageViewerFocusTouchListener(this));
        controls = (ZoomControls) findViewById(R.id.image_viewer_zoom);
        // hidden until asked for (not in the layout: ZoomControls can't take "gone" while it is built)
        controls.setVisibility(View.GONE);
        controls.setOnZoomInClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                webView.zoomIn();
            }
        });
        controls.setOnZoomOutClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                webView.zoomOut();
            }
        });
        findViewById(R.id.image_viewer_show_zoom).setOnClickListener(new ImageViewerActionListener(this));
        findViewById(R.id.image_viewer_close).setOnClickListener(new ImageViewerCloseListener(this));
        findViewById(R.id.image_viewer_top).setOnTouchListener(new ImageViewerTouchListener(this));

        // the action row: 100 home, 105 save
        ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
        for (int type : new int[] {100, 105}) {
            ActionItem action = new ActionItem();
            action.actionType = type;
            actions.add(action);
        }
        GridView grid = (GridView) findViewById(R.id.image_viewer_actions);
        grid.setAdapter(new ImageViewerAdapter(this, this, actions));
        webView.loadUrl(imageUrl);
    }
}
