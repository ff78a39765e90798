package unnamed;

/** Hands HtmlModeActivity to the listener of its back bar. */
final class HtmlActivityHolder {
    final HtmlModeListeners owner;

    HtmlActivityHolder(HtmlModeListeners owner) {
        this.owner = owner;
    }
}
