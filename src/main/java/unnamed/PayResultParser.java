package unnamed;

/**
 * Reads the pay service's answer, "resultStatus={code};memo={text};result={content}", and checks
 * that a paid answer (9000) carries the very order that was handed to the service.
 */
public final class PayResultParser {
    private final String result;

    public PayResultParser(String result) {
        this.result = result;
    }

    /** 1 when a paid answer does not carry the order info; 0 otherwise. */
    public int check(String orderInfo) {
        if (!part("resultStatus").equals("9000")) return 0;
        return part("result").equals(orderInfo) ? 0 : 1;
    }

    private String part(String key) {
        int start = result.indexOf(key + "={");
        if (start < 0) return "";
        start += key.length() + 2;
        int end = key.equals("result") ? result.lastIndexOf('}') : result.indexOf('}', start);
        return end < start ? "" : result.substring(start, end);
    }
}
