/*
 * A single-method callback that receives a changed quantity as an int.
 */
package unnamed;

public interface SeekBarListener2 {
    void onQuantityChanged(int quantity);
}
