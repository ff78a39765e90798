/*
 * Bound to one panel. Each footer tap calls that panel's hide, which does all the closing.
 */
package unnamed;

import android.view.View;

/** The category panel's footer closes it. */
final class PanelFooterClickListener implements View.OnClickListener {
    private final ShopSearchPanel panel;

    PanelFooterClickListener(ShopSearchPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        panel.hide();
    }
}
