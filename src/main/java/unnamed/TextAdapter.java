package unnamed;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.ArrayList;

/** Rows of plain text: each map's values bound to the views of the row layout. */
public class TextAdapter extends SimpleAdapter {
    public TextAdapter(Context context, ArrayList data, int layout, String[] from, int[] to) {
        super(context, data, layout, from, to);
    }
}
