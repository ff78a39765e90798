package unnamed;

import java.io.Serializable;

/** A contact card in a person's row: name, subtitle, picture, e-mail and cellphone. */
public class ContactCard implements Serializable {
    public String title = "";
    public String subtitle = "";
    public String imageUrl = "";
    public String firstLine = "";
    public String secondLine = "";
}
