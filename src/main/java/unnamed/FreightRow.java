package unnamed;

import java.io.Serializable;

/** The freight line of one seller (id) on the checkout screen. */
public class FreightRow implements Serializable {
    public int id;
    public String label = "";
    public String value = "";
}
