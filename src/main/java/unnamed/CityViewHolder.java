package unnamed;

import android.widget.TextView;

/** A region row's name view, kept in the row's tag. */
final class CityViewHolder {
    TextView nameView;

    CityViewHolder(CityListAdapter adapter, byte unused) {}
}
