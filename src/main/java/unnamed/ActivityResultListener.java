/*
 * Receives an activity's result: request code, result code and returned intent.
 */
package unnamed;

public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, android.content.Intent data);
}
