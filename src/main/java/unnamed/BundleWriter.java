/*
 * A single callback that writes values into the Bundle it is given.
 */
package unnamed;

public interface BundleWriter {
    void write(android.os.Bundle bundle);
}
