package unnamed;

import java.io.Serializable;

/** What a module entry stands for: 2 is a link, whose target may lend the entry its picture. */
public class ModuleAction implements Serializable {
    public int type;
    public ActionLink link;
}
