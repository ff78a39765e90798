package unnamed;

import android.content.Context;
import android.widget.Toast;

/** Shows a message as a toast; the account screens' workers post it to the main thread. */
class ToastRunnable implements Runnable {
    private final Context context;
    private final String message;

    ToastRunnable(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    public final void run() {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
