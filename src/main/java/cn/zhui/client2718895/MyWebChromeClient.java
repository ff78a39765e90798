package cn.zhui.client2718895;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The app's web chrome client. A page's file input reaches the openFileChooser forms that the
 * subclasses override: with an accepted type the 3-argument one, else the 1-argument one (any file).
 */
public class MyWebChromeClient extends WebChromeClient {
    private final WebChromeClient parent;

    public MyWebChromeClient(WebChromeClient parent) {
        this.parent = parent;
    }

    public void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {
        openFileChooser(uploadMsg, acceptType);
    }

    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        openFileChooser(uploadMsg);
    }

    /** Nothing chosen, unless a subclass opens a chooser. */
    public void openFileChooser(ValueCallback uploadMsg) {
        uploadMsg.onReceiveValue(null);
    }

    @Override
    public boolean onShowFileChooser(WebView view, final ValueCallback<Uri[]> callback, FileChooserParams params) {
        ValueCallback<Uri> one = new ValueCallback<Uri>() {
            public void onReceiveValue(Uri uri) {
                callback.onReceiveValue(uri == null ? null : new Uri[] {uri});
            }
        };
        String[] types = params.getAcceptTypes();
        if (types.length == 0 || types[0].length() == 0) openFileChooser(one);
        else openFileChooser(one, types[0], params.isCaptureEnabled() ? "camera" : "");
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        if (parent != null) parent.onProgressChanged(view, progress);
    }
}
