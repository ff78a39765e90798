/*
 * Drives the app's home activity, main, through Robolectric against the test server that
 * AppTestSupport starts once per class. It covers first-run registration and a registration that
 * is refused, sign-in with a stored account, the web home and its links, loads gated by location,
 * the one-time notice, the tip, push binding and reload. Tests share state through the "login"
 * preferences, the static UrlBuilder.location and loginString, and the network switch, so the
 * @After hook puts location and network back. The helpers launch the activity and poll with
 * waitFor until background loading has settled before anything is asserted.
 */
package cn.zhui.client2718895;

import static cn.zhui.client2718895.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.zhui.push.TuisongService;
import unnamed.ActionItem;
import unnamed.InnerItem;
import unnamed.UrlBuilder;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    /**
     * Runs after every test because UrlBuilder.location is static and the network switch is
     * process-wide, so a leftover coordinate or a downed network would carry into the next test's
     * requests.
     */
    @After
    public void noLocation() {
        UrlBuilder.location = "";
        AppTestSupport.network(true);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void signedIn() {
        // A stored login string makes the launched home start as a returning user; commit() writes
        // synchronously, so the activity launched next already sees it.
        app().getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("loginstr", "demo-login").commit();
    }

    static ActivityController<main> launch(Intent intent) {
        // setClass points the caller's intent at main and keeps its extras and flags; setup() runs
        // create, start, resume and visible, so the controller holds a resumed activity.
        return Robolectric.buildActivity(main.class, intent.setClass(app(), main.class)).setup();
    }

    static void waitForHome(main home) throws InterruptedException {
        // A finished load needs both conditions: content has been parsed and the progress spinner
        // is GONE.
        waitFor(() -> main.getContent(home) != null && home.findViewById(R.id.mainprogress).getVisibility() == View.GONE);
    }

    static AlertDialog waitForDialog(String message) throws InterruptedException {
        // getMessage returns a CharSequence, and String.equals never matches a non-String, so
        // String.valueOf turns it into text first; matching on the message also skips older
        // dialogs that are still the latest one.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void firstStartRegistersThenShowsTheModuleHome() throws Exception {
        main home = launch(new Intent()).get();
        waitForHome(home);
        String login = app().getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", "");
        assertTrue(login.length() > 0);
        // The new account's login string must be both saved in preferences and held in
        // UrlBuilder.loginString.
        assertEquals(login, UrlBuilder.loginString);
        // the new account's name and password are shown
        assertTrue(ShadowAlertDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog
                && String.valueOf(shadowOf((AlertDialog) d).getMessage()).contains("guest")));
        assertEquals(View.VISIBLE, main.getContentLayout(home).getVisibility());
        // Collects every TextView under the page builder and expects one labelled Shop, an entry
        // of the module home.
        assertTrue(ModulePageTest.find(main.getPageBuilder(home), TextView.class, new java.util.ArrayList<>()).stream()
                .anyMatch(text -> "Shop".contentEquals(text.getText())));
        // the next start signs in with the stored account
        waitForHome(launch(new Intent()).get());
        // An unchanged value shows the second start reused the stored account rather than
        // registering another.
        assertEquals(login, app().getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", ""));
    }

    @Test
    public void refusedRegistrationOffersToRegisterAgain() throws Exception {
        // with the network down the registration fails, and is offered again too
        AppTestSupport.network(false);
        main home = launch(new Intent()).get();
        // The failure dialog's positive button retries the registration.
        AlertDialog failed = waitForDialog(app().getString(R.string.request_failed));
        AppTestSupport.network(true);
        // The location is set before the retry, and the server refuses registration for 1.0,2.0,
        // which gives the second dialog.
        UrlBuilder.location = "1.0,2.0";
        failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog refused = waitForDialog("Registration is not open in your area.");
        // With the location cleared, the next retry is expected to succeed and end on the home.
        UrlBuilder.location = "";
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForHome(home);
        assertTrue(app().getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", "").length() > 0);
    }

    @Test
    public void webHomeLinksRunItsActionsAndGroups() throws Exception {
        signedIn();
        // With this SoftID extra the home arrives as HTML, loaded through loadDataWithBaseURL into
        // the main_web WebView rather than built from modules.
        main home = launch(new Intent().putExtra("SoftID", 2718896)).get();
        WebView web = (WebView) home.findViewById(R.id.main_web);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Zhui News"));
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Robolectric runs no page loads, so onPageFinished is called by hand; it is this callback
        // that shows the WebView and hides the progress view.
        client.onPageFinished(web, "http://127.0.0.1:8717/");
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.mainprogress).getVisibility());

        // Links with the action: and actiongroup: schemes are consumed (true) and start an
        // activity carrying the chosen ActionItem or InnerItem; a plain http link returns false,
        // so the WebView follows it itself.
        assertTrue(client.shouldOverrideUrlLoading(web, "action:0"));
        Intent page = ActionDispatchTest.nextStarted(shadowOf(home));
        assertEquals("Today's page", ((ActionItem) page.getSerializableExtra("ActionItem")).title);
        client.shouldOverrideUrlLoading(web, "actiongroup:7");
        Intent group = ActionDispatchTest.nextStarted(shadowOf(home));
        assertEquals(2, ((InnerItem) group.getSerializableExtra("InnerItem")).getActions().size());
        assertFalse(client.shouldOverrideUrlLoading(web, "http://127.0.0.1:8717/other.html"));

        // A download from the page first asks for confirmation, and its positive button starts an
        // activity with the file URL as its data.
        shadowOf(web).getDownloadListener().onDownloadStart("http://127.0.0.1:8717/a.apk", "", "", "", 1);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        assertEquals("http://127.0.0.1:8717/a.apk", shadowOf(home).getNextStartedActivity().getDataString());
    }

    /** A home started far from the served area: its first load is refused. */
    static main failedHome() throws Exception {
        signedIn();
        // With coarse location granted and the network provider on, the home waits for a position,
        // so the launch has not started loading when isLoading is checked.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        main home = launch(new Intent()).get();
        assertFalse(main.isLoading(home));
        Location far = new Location(LocationManager.NETWORK_PROVIDER);
        far.setLatitude(1);
        far.setLongitude(2);
        // A position at latitude 1, longitude 2 ends up as "1.0,2.0" in UrlBuilder.location, and
        // the load sent with it is refused with the server's message.
        shadowOf(locations).simulateLocation(far);
        waitForDialog("The shop does not serve your area yet.");
        assertEquals("1.0,2.0", UrlBuilder.location);
        // the phone has moved meanwhile
        UrlBuilder.location = "31.2,121.5";
        // The returned home still shows the refusal dialog, so each caller can press one of its
        // buttons.
        return home;
    }

    @Test
    public void failedLoadShowsTheErrorAndRetryShowsTheHome() throws Exception {
        // The refusal's positive button retries, and the retry now goes out with the served
        // location.
        main home = failedHome();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForHome(home);
    }

    @Test
    public void exitAfterAFailedLoadAsksAgainAndCanStillLoad() throws Exception {
        main home = failedHome();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Declining the retry brings up the exit prompt; pressing its positive button still ends
        // with the home loaded.
        waitForDialog(home.getString(R.string.exit_prompt)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForHome(home);
    }

    @Test
    public void mapKeyThatIsNotAcceptedTurnsMapsOff() {
        // No activity is launched: the application, created for the test, has already had its map
        // key refused, cleared mapAuthorized and shown the key error toast.
        assertFalse(MyApplication.instance.mapAuthorized);
        assertEquals(app().getString(R.string.map_key_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noticeIsShownOnceAndItsOkOpensTheLink() throws Exception {
        signedIn();
        main home = launch(new Intent()).get();
        // After sign-in the server's notice is shown; its OK starts an activity for the notice
        // link and records the notice id, 3, as NotifyLastID.
        AlertDialog notice = waitForDialog("Version 2.0 is out: faster pages and a new cart.");
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        assertEquals("http://127.0.0.1:8717/download/ZhuiShop.apk", shadowOf(home).getNextStartedActivity().getDataString());
        assertEquals("3", main.getPrefs().getString("NotifyLastID"));
        // reset() clears the dialog record, so the null check below sees only dialogs from the
        // second launch, and with NotifyLastID already at 3 the notice does not come back.
        ShadowAlertDialog.reset();
        waitForHome(launch(new Intent()).get());
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void tipFadesByItselfOrOnATouch() throws Exception {
        main home = launch(new Intent()).get();
        View tip = main.getTipView(home);
        assertEquals(View.VISIBLE, tip.getVisibility());
        // Five seconds of main-looper time is enough for the tip to fade and turn GONE with no
        // touch.
        shadowOf(home.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, tip.getVisibility());
    }

    @Test
    public void signInBindsPushStartsItsServiceAndShowsTheCartCount() throws Exception {
        signedIn();
        main home = launch(new Intent()).get();
        // Waits until the token has been sent (haveSend) and a service start has been recorded
        // before checking either.
        waitFor(() -> main.getPrefs().getBoolean("haveSend") && shadowOf(app()).peekNextStartedService() != null);
        // The token kept in main.pushToken is the one saved as TSID.
        assertEquals(main.pushToken, main.getPrefs().getString("TSID"));
        assertEquals(TuisongService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        TextView badge = (TextView) home.findViewById(R.id.cart_badge);
        // The cart badge turns VISIBLE once the count has arrived; the server's cart holds 2.
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());
    }

    @Test
    public void backToHomeReachesTheRunningHomeWhichReloads() throws Exception {
        signedIn();
        ActivityController<main> controller = launch(new Intent());
        waitForHome(controller.get());
        Object before = main.getContent(controller.get());
        // newIntent hands the intent straight to the running activity's onNewIntent, as a
        // CLEAR_TOP and SINGLE_TOP start of the existing home would, and the RELOAD extra asks it
        // to load again.
        controller.newIntent(new Intent(app(), main.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("RELOAD", true));
        waitFor(() -> !main.isLoading(controller.get()));
        // A different content object proves the page was fetched again rather than kept.
        assertNotSame(before, main.getContent(controller.get()));
    }
}
