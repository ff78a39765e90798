package unnamed;

import java.io.Serializable;
import java.util.Locale;

/** An amount of money, kept as the text the server sends. */
public class Money implements Serializable {
    public String amount = "";
    public String currency = "¥";

    /** The amount with its currency and two decimals, e.g. "¥38.50". */
    public String format() {
        try {
            return currency + String.format(Locale.US, "%.2f", Double.parseDouble(amount));
        } catch (NumberFormatException e) {
            return currency + amount;
        }
    }
}
