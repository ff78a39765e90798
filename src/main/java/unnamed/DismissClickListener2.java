package unnamed;

/** The button of the address detail's update-failure alert: it closes the alert. */
final class DismissClickListener2 extends DialogDismissListener {
    DismissClickListener2(ShowErrorDialogRunnable source) {}
}
