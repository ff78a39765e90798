package unnamed;

import java.util.ArrayList;

/**
 * A field of a form: a text input ("text"), a drop-down ("select", filled from its catalog when
 * the drop-down before it changes) or check boxes ("check"), each sent under its id.
 */
public class FormField extends ActionEntry {
    public String type = "text";
    public String catalogId = "";
    public ArrayList<CatalogTag> tags = new ArrayList<CatalogTag>();
}
