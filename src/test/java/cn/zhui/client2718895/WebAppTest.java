/*
 * Tests the screen for a web app (PhoneGap): reaching it from the help page's "Web apps" list, the
 * ad picture shown before its page loads, skipping the ad within the interval kept in
 * "LastAdvPopupDate", the ad's timed fade-out and hiding it with a touch. Helpers find list
 * entries by title and return the intent each click started, start PhoneGap from an intent, and
 * read the last URL its web view loaded. Ad state is kept in the "login" preferences, which the
 * tests of this class share.
 */
package cn.zhui.client2718895;

import static cn.zhui.client2718895.ActionDispatchTest.nextStarted;
import static cn.zhui.client2718895.ActionDispatchTest.page;
import static cn.zhui.client2718895.AppTestSupport.waitFor;
import static cn.zhui.client2718895.ModulePageTest.first;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Map;

import org.apache.cordova.PluginManager;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import unnamed.ActionItem;
import unnamed.ListPanel;
import unnamed.ModuleEntry;

@RunWith(RobolectricTestRunner.class)
public class WebAppTest {
    /**
     * The page of the "Harbour guide app" entry; each test waits until the web view has loaded
     * exactly this URL.
     */
    static final String GUIDE = "http://127.0.0.1:8717/content/Web.aspx?Page=guide";

    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    /** Opens an entry of the "Web apps" page, which the help page leads to. */
    static Intent fromHelp(String title) throws Exception {
        BaseActivity help = ModulePageTest.open(Robolectric.setupActivity(BaseActivity.class), page("help"));
        BaseActivity apps = ModulePageTest.show(click(help, "Web apps"));
        return click(apps, title);
    }

    static Intent click(BaseActivity screen, String title) throws Exception {
        // Looks at the first ListPanel on the screen and matches titles exactly; the first match
        // wins.
        ListView list = first(screen.container, ListPanel.class).list;
        for (int i = 0; i < list.getCount(); i++)
            if (((ModuleEntry) list.getItemAtPosition(i)).title.equals(title)) {
                list.performItemClick(null, i, i);
                return nextStarted(shadowOf(screen));
            }
        // fail throws, so the null return is never reached.
        fail("no entry " + title);
        return null;
    }

    static PhoneGap start(Intent intent) {
        return Robolectric.buildActivity(PhoneGap.class, intent).setup().get();
    }

    static String loaded(PhoneGap gap) {
        // Null until the web view exists, and also while it has loaded nothing yet, as during the
        // ad.
        return PhoneGap.getWebView(gap) == null ? null : shadowOf(PhoneGap.getWebView(gap)).getLastLoadedUrl();
    }

    @Test
    public void webAppShowsItsAdOnceAndATapRunsItsActionThenThePageLoadsWithThePlugin() throws Exception {
        Intent intent = fromHelp("Harbour guide app");
        assertEquals(PhoneGap.class.getName(), intent.getComponent().getClassName());
        PhoneGap gap = start(intent);
        // Waits both for the decision to show the ad and for the web view to exist.
        waitFor(() -> PhoneGap.shouldShowAd(gap) && PhoneGap.getWebView(gap) != null);
        // the picture takes 60% of the screen's width, on the ad's background; the page waits
        int width = gap.getWindowManager().getDefaultDisplay().getWidth();
        // Integer arithmetic: a 480-pixel-wide display gives a 288-pixel picture.
        assertEquals(width * 60 / 100, ((BitmapDrawable) PhoneGap.getAdImage(gap).getDrawable()).getBitmap().getWidth());
        assertEquals(-14273992, ((ColorDrawable) PhoneGap.getContainer(gap).getBackground()).getColor());
        assertNull(loaded(gap));
        PhoneGap.getAdImage(gap).performClick();
        assertEquals("Special offers", ((ActionItem) nextStarted(shadowOf(gap)).getSerializableExtra("ActionItem")).title);
        assertEquals(View.GONE, PhoneGap.getContainer(gap).getVisibility());
        waitFor(() -> GUIDE.equals(loaded(gap)));
        // Reads the private map of Cordova's PluginManager, which maps each service name to its
        // class name.
        Map<String, String> plugins = ReflectionHelpers.getField(PhoneGap.getWebView(gap).pluginManager, "services");
        assertEquals("cn.zhui.client2718895.PhoneGapZhuiPlugin", plugins.get("PhoneGapZhuiPlugin"));

        // within the interval the app opens without the ad
        PhoneGap again = start(intent);
        waitFor(() -> GUIDE.equals(loaded(again)));
        assertNull(PhoneGap.getAdImage(again));
    }

    @Test
    public void afterTheIntervalTheAdShowsAgainAndFadesOutByItself() throws Exception {
        // Sixty-one minutes before now, in the text format of the stored date, so the last ad
        // counts as shown longer than an hour ago.
        String anHourAgo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 61 * 60000L));
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("LastAdvPopupDate", anHourAgo).commit();
        PhoneGap gap = start(new Intent().putExtra("url", GUIDE));
        // the shown ad is recorded, then its fade-out waits its time
        waitFor(() -> PhoneGap.getPrefs(gap) != null && !anHourAgo.equals(PhoneGap.getPrefs(gap).getString("LastAdvPopupDate", anHourAgo)));
        assertEquals(View.VISIBLE, PhoneGap.getContainer(gap).getVisibility());
        // Moving the main looper 3000 ms ahead runs the delayed fade-out without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(View.GONE, PhoneGap.getContainer(gap).getVisibility());
        waitFor(() -> GUIDE.equals(loaded(gap)));
    }

    @Test
    public void aTouchBesideThePictureHidesTheAdAtOnce() throws Exception {
        PhoneGap gap = start(new Intent().putExtra("url", GUIDE));
        waitFor(() -> PhoneGap.shouldShowAd(gap));
        // A touch at (5, 5) falls on the container outside the picture, so the ad hides and, as
        // the last line checks, no action starts.
        PhoneGap.getContainer(gap).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.GONE, PhoneGap.getContainer(gap).getVisibility());
        waitFor(() -> GUIDE.equals(loaded(gap)));
        assertNull(shadowOf(gap).getNextStartedActivity());
    }
}
