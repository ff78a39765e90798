package cn.zhui.client2718895;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.util.function.BooleanSupplier;

import server.ReplacementServer;

/** Starts the replacement server and waits for the app's workers, as the tests need. */
public final class AppTestSupport {
    private AppTestSupport() {}

    public static void startServer() throws Exception {
        ReplacementServer.start(new File("stubs/server"), ReplacementServer.PORT);
    }

    /** Takes the network down (the app's requests go through a proxy that isn't there) or brings it back. */
    public static void network(boolean up) {
        System.setProperty("http.nonProxyHosts", "");
        System.setProperty("http.proxyPort", "9");
        if (up) System.clearProperty("http.proxyHost");
        else System.setProperty("http.proxyHost", "127.0.0.1");
    }

    /** Runs the main looper until the condition holds (the workers answer meanwhile). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
