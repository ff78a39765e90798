package unnamed;

/** The button of the region picker's "cannot be divided further" alert: it closes the alert. */
final class CityChooseErrorListener extends DialogDismissListener {
    CityChooseErrorListener(CityChooseRunnable source) {}
}
