/*
 * A callback with no arguments, run when some data is ready.
 */
package unnamed;

public interface OnDataCallback {
    void onData();
}
