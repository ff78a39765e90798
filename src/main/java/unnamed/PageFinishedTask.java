package unnamed;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.InnerWebView;

/** A page of the in-app browser has loaded: its title becomes the screen's, the forward button follows the history. */
final class PageFinishedTask implements Runnable {
    private final InnerWebView view;

    PageFinishedTask(WebPageClient2 client) {
        this.view = client.innerWebView;
    }

    @Override
    public void run() {
        view.context.loadCallback.onData();
        view.forward.setImageResource(view.webView.canGoForward() ? R.drawable.toolbar_forward_3 : R.drawable.toolbar_forward_unable_3);
    }
}
