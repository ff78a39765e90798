package unnamed;

/** The button of the region picker's load-failure alert: it closes the alert. */
final class CityChooseNeutralListener extends DialogDismissListener {
    CityChooseNeutralListener(CityChooseRunnable source) {}
}
