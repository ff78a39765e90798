/*
 * Plain holder for the views of one row on a person's page. Every field starts null until
 * something sets it. The constructor keeps nothing from the adapter it is given.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** The views of one row of a person's page. */
final class PersonDetailViewHolder {
    ImageView avatar;
    TextView nameView;
    TextView descView;
    ImageView photo;
    RelativeLayout innerLayout;
    TextView innerName;
    TextView innerDesc;
    ImageView innerPhoto;
    TextView extra;
    TextView innerLine1;
    TextView innerLine2;

    PersonDetailViewHolder(PersonDetailAdapter adapter) {}
}
