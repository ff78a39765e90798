package unnamed;

/** The button of the address book's load-failure alert: it closes the alert. */
final class CloseClickListener2 extends DialogDismissListener {
    CloseClickListener2(LoadReceiverListTask source) {}
}
