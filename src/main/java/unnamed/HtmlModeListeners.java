/*
 * Constructor that wires HtmlModeActivity's views. One shared ActivityHolder feeds the web view's
 * chrome client, the web view's touch listener and the menu handle's drag listener, while the back
 * bar gets a separate HtmlActivityHolder.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client2718895.HtmlModeActivity;

/** Joins HtmlModeActivity's page, float menu handle and back bar to their listeners. */
public final class HtmlModeListeners {
    public final HtmlModeActivity activity;

    public HtmlModeListeners(HtmlModeActivity activity, WebView webView, View menuHandle, View backBar) {
        // activity is assigned before the holders are built, since each holder is handed this
        // instance.
        this.activity = activity;
        ActivityHolder holder = new ActivityHolder(this);
        webView.setWebChromeClient(new HtmlModeChromeClient(holder, new WebChromeClient()));
        webView.setOnTouchListener(new HtmlModeFocusTouchListener(holder));
        menuHandle.setOnTouchListener(new HtmlModeDragListener(holder));
        backBar.setOnTouchListener(new HtmlTouchListener(new HtmlActivityHolder(this)));
    }
}
