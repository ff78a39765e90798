package unnamed;

import android.view.View;

/** The click of an option row of type 6, a type that the menu of this app does not list. */
final class OptionItemClickListener6 implements View.OnClickListener {
    final OptionListAdapter adapter;

    OptionItemClickListener6(OptionListAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View v) {
    }
}
