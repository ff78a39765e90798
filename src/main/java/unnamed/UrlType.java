package unnamed;

/** What a URL met in a web page stands for. */
public enum UrlType {
    ACTION, ACTIONGROUP, URL
}
