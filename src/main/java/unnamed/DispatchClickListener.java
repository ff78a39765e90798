package unnamed;

import android.content.Context;
import android.view.View;

/** A tap that runs one action (nothing when there is none). */
class DispatchClickListener implements View.OnClickListener {
    private final Context context;
    private final ActionItem action;

    DispatchClickListener(Context context, ActionItem action) {
        this.context = context;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        ActionDispatcher.dispatch(context, action, null);
    }
}
