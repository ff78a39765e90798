package unnamed;

import java.io.Serializable;

/** An option of a catalog: what is sent and what is shown. */
public class CatalogTag implements Serializable {
    public String value = "";
    public String name = "";
}
