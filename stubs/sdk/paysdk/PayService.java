// Stand-in for the pay SDK that the pay screen hands its orders to: a billing service, which
// can't be had here. It takes no money and answers every order unpaid; only a test's own call of
// answerPaid makes it answer paid. Its answer is "resultStatus={code};memo={text};result={content}",
// where a paid answer carries the order info it was handed.
package paysdk;

public final class PayService {
    private static volatile boolean paid;

    private PayService() {}

    /** For tests only: whether the answers that follow say paid. */
    public static void answerPaid(boolean value) {
        paid = value;
    }

    public static String pay(String orderInfo) {
        if (paid) return "resultStatus={9000};memo={};result={" + orderInfo + "}";
        return "resultStatus={4000};memo={The order was not paid.};result={}";
    }
}
