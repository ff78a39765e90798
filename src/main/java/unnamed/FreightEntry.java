package unnamed;

/** The freight of one seller (id) of the cart. */
public class FreightEntry {
    public int id;
    public FreightFee fee;
}
