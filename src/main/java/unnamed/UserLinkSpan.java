/*
 * Clickable text span that dispatches a user's ActionItem from the detail page's activity and
 * draws without the default underline.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.zhui.client2718895.view.WeiboDetailPageView;

public final class UserLinkSpan extends ClickableSpan {
    private WeiboDetailPageView view;
    private ActionItem user;
    
    public UserLinkSpan(WeiboDetailPageView view, ActionItem user) {
        this.view = view;
        this.user = user;
    }
    
    @Override
    public final void onClick(View widget) {
        ActionDispatcher.dispatch(WeiboDetailPageView.getActivity(this.view), this.user, null);
    }
    
    @Override
    public final void updateDrawState(TextPaint ds) {
        // The base link styling runs first, so the two calls below replace its underline and its
        // color.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        // Fully opaque (alpha 255), fixed RGB value used in place of the paint's link color.
        ds.setARGB(255, 61, 174, 254);
    }

}
