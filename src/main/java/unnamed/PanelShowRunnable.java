package unnamed;

import android.view.View;

/** Runs when the category panel has opened: its footer (the close bar) shows again. */
final class PanelShowRunnable implements Runnable {
    private final PanelAnimationListener listener;

    PanelShowRunnable(PanelAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.panel.footer.setVisibility(View.VISIBLE);
    }
}
