// Stand-in for the web container of Cordova 2.x (CordovaWebView), which no registry serves in the
// form the app calls (a WebView with a public plugin manager): an Android WebView with scripts on,
// its links kept inside, and the table of the native plugins that the app registers.
package org.apache.cordova;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class CordovaWebView extends WebView {
    public final PluginManager pluginManager = new PluginManager();

    public CordovaWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
    }
}
