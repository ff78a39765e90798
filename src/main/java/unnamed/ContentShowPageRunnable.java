package unnamed;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.ContentShowView;

/**
 * A page of the content arrived: it is added to the content and shown, the screen takes its title
 * and menu, and the next page is fetched until the last one.
 */
final class ContentShowPageRunnable implements Runnable {
    private final ContentShowView view;

    ContentShowPageRunnable(ContentShowLoadTask loader) {
        this.view = loader.contentView;
    }

    @Override
    public void run() {
        HtmlPage page = view.contentshowInfo;
        view.webcontent.append(page.content.html);
        view.OrgURL = page.orgUrl;
        view.webUrl = page.orgUrl.length() > 0 ? page.orgUrl : null;
        view.shareButton.setOnClickListener(new ShareClickListener(view, view.actionItem, view.htmlPage));
        HistoryEntry top = view.historyback.isEmpty() ? null : view.historyback.peek();
        if (top == null || !top.content || !top.url.equals(view.url)) {
            view.historyback.push(new HistoryEntry(view.url, true, true));
            view.historyforward.clear();
        }
        view.IsOrgURL = false;
        new ContentShowLoadDataTask(view).run();
        view.forward.setImageResource(view.historyforward.isEmpty() ? R.drawable.forward_disable : R.drawable.forward);
        view.context.loadCallback.onData();
        if (view.mMenu != null) view.reloadMenu(!view.OrgURL.equals(""));
        view.loading = false;
        if (view.CurrentPage < page.pageCount) {
            view.CurrentPage++;
            new Thread(view.loadContent).start();
        } else {
            // the next load (a jump, a retry) starts again from the first page
            view.CurrentPage = 1;
        }
    }
}
