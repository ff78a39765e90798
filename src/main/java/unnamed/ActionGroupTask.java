/*
 * Loads an action group by id off the main thread, then dispatches its first action; with more
 * than one action, the group goes along in an InnerItem.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

/** Opens the server's action group: its first action, with the others as tabs when there are more. */
public final class ActionGroupTask extends AsyncTask<Object, Object, ActionGroup> {
    private final Context context;
    private final String id;

    public ActionGroupTask(Context context, String id) {
        this.context = context;
        this.id = id;
    }

    @Override
    protected ActionGroup doInBackground(Object... params) {
        try {
            return ApiClient.loadActionGroup(context, id);
        } catch (Exception e) {
            // Any load failure is logged and turns into null, so nothing opens.
            ApiClient.log("ActionGroupTask", e.toString());
            return null;
        }
    }

    @Override
    protected void onPostExecute(ActionGroup group) {
        // An empty group also opens nothing.
        if (group == null || group.actions.isEmpty()) return;
        ActionDispatcher.dispatch(context, group.actions.get(0), group.actions.size() > 1 ? new InnerItem(true, group, null) : null);
    }
}
