package unnamed;

/** Hands HtmlModeActivity to the listeners of its page and float menu. */
final class ActivityHolder {
    final HtmlModeListeners host;

    ActivityHolder(HtmlModeListeners host) {
        this.host = host;
    }
}
