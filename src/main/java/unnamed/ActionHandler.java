package unnamed;

/** What the title bar's action button does. */
public interface ActionHandler {
    void handle();
}
