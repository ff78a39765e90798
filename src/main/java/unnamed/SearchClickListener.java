/*
 * Runs a search by URL-encoding the typed words, putting them into the style's search URL template
 * and dispatching the result as a plain link action without an InnerItem.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.component.ModulePageLayout;

import java.net.URLEncoder;

public final class SearchClickListener implements View.OnClickListener {
    private ModuleStyle config;
    private ModulePageLayout layout;
    private SearchBoxPanel searchBox;
    
    public SearchClickListener(ModulePageLayout layout, SearchBoxPanel searchBox, ModuleStyle config) {
        this.layout = layout;
        this.searchBox = searchBox;
        this.config = config;
    }
    
    public final void onClick(View v) {
        try {
            // The one-argument encode uses the platform default charset and turns spaces into plus
            // signs, so "red shoes" becomes "red+shoes".
            String searchWords = URLEncoder.encode(searchBox.searchInput.getText().toString());
            // Every occurrence of the placeholder is replaced, and a template without one is
            // dispatched unchanged.
            String realUrl = this.config.searchUrl.replace("{zhuiword}", searchWords);
            ActionLink actionLink = new ActionLink(realUrl);
            ActionItem actionItem = new ActionItem(actionLink);
            ActionDispatcher.dispatch(ModulePageLayout.getActionContext(layout), actionItem, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
