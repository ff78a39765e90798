/*
 * Robolectric tests of the notification settings and of the two services that announce new
 * messages: the polling CheckNewService and the push TuisongService. Settings are read from the
 * app's default preferences file. The tap and choose helpers drive LocalSettingsActivity's list as
 * a user would, then run the main looper so the results settle. Both services are checked through
 * alert(), which waits for the next AlarmAlert started on the application and compares the newest
 * message id in its JSON extra with the server's data.
 */
package cn.zhui.client2718895;

import static cn.zhui.client2718895.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.Preference;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.time.Duration;
import java.util.Calendar;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.zhui.push.TuisongService;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    static SharedPreferences settings() {
        // The package name plus "_preferences" is the file that Android's default shared
        // preferences use, so these are the values the settings screen writes.
        return MainTest.app().getSharedPreferences("cn.zhui.client2718895_preferences", Context.MODE_PRIVATE);
    }

    /** Taps the preference row of that key, as the user does. */
    static Preference tap(LocalSettingsActivity screen, String key) {
        // Rows are found by key rather than position, so reordering the settings does not break
        // the helpers. A missing key fails with an AssertionError.
        ListView list = screen.getListView();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Preference preference = (Preference) adapter.getItem(i);
            if (!key.equals(preference.getKey())) continue;
            list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
            // Idling the main looper runs the posted work, so the stored value and the summary are
            // updated before the preference is returned.
            shadowOf(Looper.getMainLooper()).idle();
            return preference;
        }
        throw new AssertionError("no preference " + key);
    }

    /** Taps the list preference of that key and picks its entry at index. */
    static Preference choose(LocalSettingsActivity screen, String key, int index) {
        Preference preference = tap(screen, key);
        // A list preference opens an alert dialog of its entries, and index is the entry's
        // position in it.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        shadowOf(Looper.getMainLooper()).idle();
        return preference;
    }

    /** The new-message alert that was started next, with the message's id. */
    static Intent alert(long id) throws Exception {
        // A one-element array lets the lambda store the intent, since a lambda can only capture
        // effectively final locals. Each getNextStartedActivity call takes one intent off the
        // queue.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(MainTest.app()).getNextStartedActivity()) != null);
        assertEquals(AlarmAlert.class.getName(), next[0].getComponent().getClassName());
        assertEquals(id, new JSONObject(next[0].getStringExtra("NewMessage")).getLong("newLastId"));
        return next[0];
    }

    @Test
    public void settingsAreStoredShownAndStartOrStopTheService() {
        LocalSettingsActivity screen = Robolectric.buildActivity(LocalSettingsActivity.class).setup().get();
        // The first tap turns the setting off from its stored or default on state. The value is
        // stored as false, the summary reads "Close", and the service is stopped.
        Preference notification = tap(screen, "bgnotification");
        assertFalse(settings().getBoolean("bgnotification", true));
        assertEquals("Close", notification.getSummary().toString());
        // the app's mode is "socket": the push service
        assertEquals(TuisongService.class.getName(), shadowOf(MainTest.app()).getNextStoppedService().getComponent().getClassName());
        // Tapping again stores true, shows "Open" and starts the push service again.
        tap(screen, "bgnotification");
        assertTrue(settings().getBoolean("bgnotification", false));
        assertEquals("Open", notification.getSummary().toString());
        assertEquals(TuisongService.class.getName(), shadowOf(MainTest.app()).getNextStartedService().getComponent().getClassName());

        assertEquals("Every 15 minutes", screen.findPreference("interval").getSummary().toString());
        // Entry 3 reads "Every hour" and is stored as "60". Entry 0 is "Every 5 minutes".
        assertEquals("Every hour", choose(screen, "interval", 3).getSummary().toString());
        assertEquals("60", settings().getString("interval", ""));
        assertEquals("Every 5 minutes", choose(screen, "interval", 0).getSummary().toString());
        assertEquals("22:00", screen.findPreference("starttime").getSummary().toString());
        // Entries of the time lists are indexed by hour: entry 23 shows "23:00" and stores "23",
        // and entry 6 shows "6:00" and stores "6".
        assertEquals("23:00", choose(screen, "starttime", 23).getSummary().toString());
        assertEquals("6:00", choose(screen, "endtime", 6).getSummary().toString());
        assertEquals("23", settings().getString("starttime", ""));
        assertEquals("6", settings().getString("endtime", ""));
        assertEquals("No vibration", tap(screen, "vibrate").getSummary().toString());
        assertFalse(settings().getBoolean("vibrate", true));
        // shown again as stored
        LocalSettingsActivity again = Robolectric.buildActivity(LocalSettingsActivity.class).setup().get();
        // A new screen builds its summaries from the stored values.
        assertEquals("Every 5 minutes", again.findPreference("interval").getSummary().toString());
        assertEquals("6:00", again.findPreference("endtime").getSummary().toString());
        assertEquals("No vibration", again.findPreference("vibrate").getSummary().toString());
    }

    @Test
    public void quietHoursRunFromStartToEndAcrossMidnight() {
        // Arguments are start hour, end hour and current hour. Quiet runs from start up to but not
        // including end, wrapping past midnight: with 22 to 7, hours 23 and 0 are quiet, while 7
        // and 21 are not. With 1 to 5, hour 1 is quiet, and with start equal to end (5, 5), hour 5
        // is not.
        assertTrue(CheckNewService.isQuietHour(22, 7, 23));
        assertTrue(CheckNewService.isQuietHour(22, 7, 0));
        assertFalse(CheckNewService.isQuietHour(22, 7, 7));
        assertFalse(CheckNewService.isQuietHour(22, 7, 21));
        assertTrue(CheckNewService.isQuietHour(1, 5, 1));
        assertFalse(CheckNewService.isQuietHour(5, 5, 5));
    }

    @Test
    public void pollingServiceAlertsEachNewMessageAtTheIntervalOutsideQuietHours() throws Exception {
        MainTest.signedIn();
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Quiet hours are set three to four hours ahead, so the current hour is outside them
        // whenever the test runs. The modulo wraps the hours, so hour 22 gives 1 to 2.
        settings().edit().putString("interval", "5").putString("starttime", String.valueOf((hour + 3) % 24))
                .putString("endtime", String.valueOf((hour + 4) % 24)).commit();
        // The first poll happens on start and alerts message 101.
        ServiceController<CheckNewService> service = Robolectric.buildService(CheckNewService.class).create().startCommand(0, 1);
        // "close" dismisses the alert
        AlarmAlert closed = Robolectric.buildActivity(AlarmAlert.class, alert(101)).setup().get();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The close button finishes the alert without starting anything.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(closed.isFinishing());
        assertNull(shadowOf(closed).getNextStartedActivity());
        // Four minutes on the looper's clock is short of the five-minute interval. The sleep then
        // lets background work finish, and no alert may follow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(MainTest.app()).getNextStartedActivity());
        // One more minute completes the interval. The next poll alerts 102 and stores it as the
        // last id seen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        alert(102);
        assertEquals(102, settings().getLong("NewLastID", 0));
        // in the quiet hours it does not ask
        settings().edit().putString("starttime", String.valueOf((hour + 23) % 24)).putString("endtime", String.valueOf((hour + 2) % 24)).commit();
        // The window now runs from an hour ago to two hours ahead, so it holds the current hour
        // (hour 0 gives 23 to 2). A full interval passes with no alert.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(MainTest.app()).getNextStartedActivity());
        service.destroy();
    }

    @Test
    public void pushServiceStartedByTheAppReceivesTheBoundUsersMessage() throws Exception {
        // ann's login string is stored before main launches, so the push service it starts is
        // bound to ann.
        MainTest.app().getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("loginstr", "ann-login").commit();
        MainTest.launch(new Intent());
        // main sets "haveSend" and starts the push service asynchronously, so the test waits for
        // both.
        waitFor(() -> main.getPrefs().getBoolean("haveSend") && shadowOf(MainTest.app()).peekNextStartedService() != null);
        Intent started = shadowOf(MainTest.app()).getNextStartedService();
        assertEquals(TuisongService.class.getName(), started.getComponent().getClassName());
        // The service is built from the intent that main started, so it receives that intent's
        // extras.
        ServiceController<TuisongService> push = Robolectric.buildService(TuisongService.class, started).create().startCommand(0, 1);
        // "open" starts main with the message
        AlarmAlert alarm = Robolectric.buildActivity(AlarmAlert.class, alert(201)).setup().get();
        // main's own dialogs (its notice) may come after the alert's
        AlertDialog dialog = null;
        // Every shown dialog is searched for the alert's message, since main's own dialogs may
        // have been shown after it.
        for (android.app.Dialog shown : org.robolectric.shadows.ShadowDialog.getShownDialogs())
            if (shown instanceof AlertDialog && "Zhui Tea House answered your message.".equals(String.valueOf(shadowOf((AlertDialog) shown).getMessage())))
                dialog = (AlertDialog) shown;
        assertTrue(dialog != null && dialog.isShowing());
        // The alert vibrates for 500 ms.
        assertEquals(500, shadowOf(MainTest.app().getSystemService(Vibrator.class)).getMilliseconds());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button starts main from the alert with the message's fields as extras, then
        // finishes the alert.
        Intent home = shadowOf(alarm).getNextStartedActivity();
        assertEquals(main.class.getName(), home.getComponent().getClassName());
        assertEquals(2718895, home.getIntExtra("SoftID", 0));
        assertEquals(201, home.getLongExtra("NewLastID", 0));
        assertEquals(240, home.getIntExtra("ZhuiType", 0));
        assertEquals(5, home.getIntExtra("ZhuiID", 0));
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(alarm.isFinishing());
        // Destroying the service ends the push connection so it does not run into later tests.
        push.destroy();
    }
}
