package unnamed;

import java.io.Serializable;

/**
 * A row of a person's page: who, a text, a photo or else a contact card (innerInfo, may be
 * absent), an extra line, and the action a tap on the row runs.
 */
public class PersonItem implements Serializable {
    public String avatarUrl = "";
    public String name = "";
    public String description = "";
    public String photoUrl = "";
    public String extra = "";
    public ContactCard innerInfo;
    public ActionItem action;
}
