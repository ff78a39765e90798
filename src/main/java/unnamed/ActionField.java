package unnamed;

import android.view.View;

import java.util.ArrayList;

/** A built input of a form: its view, its definition and the options it offers now. */
public class ActionField {
    public View view;
    public FormField definition;
    public ArrayList<CatalogTag> tags = new ArrayList<CatalogTag>();
}
