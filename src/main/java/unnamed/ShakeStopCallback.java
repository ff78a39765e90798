/*
 * A single-method callback told that a shake has ended.
 */
package unnamed;

public interface ShakeStopCallback {
    void onShakeStop();
}
