package unnamed;

/** A freight: code 1 known (text and amount), -1 or 0 unknown (text says why). */
public class FreightFee {
    public int code;
    public String text = "";
    public Money amount;
}
