/*
 * Robolectric tests of the options menu screen, run against a local test server that is started
 * once for the class. The open helper stores a login, walks the help page to its "Options" entry,
 * dispatches that action from a host screen and builds the menu from the intent the host started.
 * The dialog and toast helpers poll until the expected dialog or text appears, because the menu's
 * work finishes asynchronously. The tests check the rows and their icons, the three outcomes of
 * the update check, and sign-out from the user card, including the cases where it fails.
 */
package cn.zhui.client2718895;

import static cn.zhui.client2718895.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client2718895.view.WeShopUserInfoView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.HttpClient;
import unnamed.ModuleEntry;
import unnamed.UrlBuilder;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
    @BeforeClass
    public static void server() throws Exception {
        // Static and run once per class, so every test in the class shares one server.
        AppTestSupport.startServer();
    }

    @After
    public void networkUp() {
        // The sign-out test turns the network off, so it is restored after each test; otherwise
        // later tests would fail on their requests.
        AppTestSupport.network(true);
    }

    /** The options menu as the help page's "Options" entry opens it, signed in with login. */
    static OptionListActivity open(String login) throws Exception {
        // The login string and username go into the "login" preferences before any request, so the
        // pages and the account dialog see this user; commit writes synchronously, so the requests
        // below already read it.
        MainTest.app().getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("loginstr", login).putString("username", "demo").commit();
        ActionItem item = null;
        // Takes the first panel's entries, and for the entry titled "Options" requests the page of
        // its first item and keeps that page's first item. If no entry has that title, item stays
        // null.
        for (ModuleEntry entry : ApiClient.requestPage(MainTest.app(), "/content/ModulePage.aspx?PageID=help", "").panels.get(0).entries)
            if (entry.title.equals("Options"))
                item = ApiClient.requestPage(MainTest.app(), entry.items.get(0).url, "").panels.get(0).entries.get(0).items.get(0);
        // The host only dispatches; the menu is built from the intent the host started, with setup
        // taking it through create, start and resume.
        BaseActivity host = Robolectric.setupActivity(BaseActivity.class);
        ActionDispatcher.dispatch(host, item, null);
        return Robolectric.buildActivity(OptionListActivity.class, ActionDispatchTest.nextStarted(shadowOf(host))).setup().get();
    }

    static View row(OptionListActivity menu, int position) {
        // Each call builds a new row with no view to reuse, so a row has to be fetched again after
        // the adapter changes.
        return menu.listView.getAdapter().getView(position, null, menu.listView);
    }

    static String label(View row) {
        return ((TextView) row.findViewById(R.id.optionitem_label)).getText().toString();
    }

    /** The next dialog that the menu shows, other than its progress dialog. */
    static AlertDialog dialog(OptionListActivity menu, AlertDialog before) throws InterruptedException {
        // Waiting until the latest dialog differs from both the one seen before (null at first)
        // and the progress dialog skips stale dialogs and the spinner shown while the menu works.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before
                && ShadowAlertDialog.getLatestAlertDialog() != OptionListActivity.getProgressDialog(menu));
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling the main looper runs the work the click posted, such as starting an activity,
        // before the test reads the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void toast(String text) throws InterruptedException {
        // Polls until the latest toast has exactly this text.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A new account of its own, as the app's first start registers it. */
    static String newAccount() throws Exception {
        // Registers a fresh account through the server's auto-registration endpoint and returns
        // the loginString field of its JSON answer.
        String url = UrlBuilder.getBaseUrl(MainTest.app(), "") + "/passport/UserRegAuto.aspx?DevName=test";
        return new JSONObject(HttpClient.request(MainTest.app(), url, 0, false, true)).getString("loginString");
    }

    @Test
    public void eachEntryShowsItsIconAndOpensItsScreen() throws Exception {
        OptionListActivity menu = open("demo-login");
        String[] labels = { "Settings", "Check for updates", "Account", "Sign out" };
        // Exactly four rows, in this order.
        assertEquals(labels.length, menu.listView.getAdapter().getCount());
        for (int i = 0; i < labels.length; i++) {
            View row = row(menu, i);
            assertEquals(labels[i], label(row));
            ImageView icon = row.findViewById(R.id.optionitem_icon);
            // Row i must show the drawable named icon_menu plus its position, for example
            // icon_menu2 for "Account", looked up by name at run time.
            assertEquals(MainTest.app().getResources().getIdentifier("icon_menu" + i, "drawable", MainTest.app().getPackageName()),
                    shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        row(menu, 0).performClick();
        // "Settings" starts the settings screen directly, without a dialog.
        assertEquals(LocalSettingsActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        row(menu, 2).performClick();
        // The "Account" row first shows a dialog naming the username stored by open.
        AlertDialog account = dialog(menu, null);
        assertEquals("Signed in as demo", shadowOf(account).getMessage().toString());
        click(account, DialogInterface.BUTTON_POSITIVE);
        Intent manage = shadowOf(menu).getNextStartedActivity();
        assertEquals("cn.zhui.client2718895.ManageAccountActivity", manage.getComponent().getClassName());
        // Its positive button opens account management with the isExtends flag set.
        assertTrue(manage.getBooleanExtra("isExtends", false));
    }

    @Test
    public void updateCheckOffersTheNewVersionOrSaysThereIsNoneOrTheError() throws Exception {
        OptionListActivity menu = open("demo-login");
        row(menu, 1).performClick();
        // The progress dialog shows while the check runs and is hidden once the answer arrives.
        assertTrue(OptionListActivity.getProgressDialog(menu).isShowing());
        AlertDialog update = dialog(menu, null);
        assertFalse(OptionListActivity.getProgressDialog(menu).isShowing());
        assertTrue(shadowOf(update).getMessage().toString().contains("2.0"));
        click(update, DialogInterface.BUTTON_POSITIVE);
        Intent download = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // Confirming the offer starts a VIEW intent on the new version's download address.
        assertEquals("http://127.0.0.1:8717/download/ZhuiShop-2.0.apk", download.getDataString());
        // the app's version decides
        shadowOf(MainTest.app().getPackageManager()).getInternalMutablePackageInfo(MainTest.app().getPackageName()).versionName = "2.0";
        row(menu, 1).performClick();
        toast("You have the newest version, 2.0.");
        // The server answers HTTP 500 for this version name. String.valueOf keeps the check from
        // failing while no toast has been shown yet.
        shadowOf(MainTest.app().getPackageManager()).getInternalMutablePackageInfo(MainTest.app().getPackageName()).versionName = "beta";
        row(menu, 1).performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Error: HTTP 500"));
        assertFalse(OptionListActivity.getProgressDialog(menu).isShowing());
    }

    @Test
    public void signOutFromTheUserCardEndsTheLoginAndClosesTheCard() throws Exception {
        // A fresh account, so the login this test ends is not the one the other tests use.
        String login = newAccount();
        WeShopUserInfoView card = UserInfoTest.open(login);
        BaseActivity cardScreen = WeShopUserInfoView.getActivity(card);
        card.findViewById(R.id.user_options).performClick();
        // The card starts the menu for a result, with request code 60234 and the isFromUserInfo
        // flag.
        ShadowActivity.IntentForResult opened = shadowOf(cardScreen).getNextStartedActivityForResult();
        assertEquals(60234, opened.requestCode);
        assertTrue(opened.intent.getBooleanExtra("isFromUserInfo", false));
        // the seed hides the account entry of the card's menu
        OptionListActivity menu = Robolectric.buildActivity(OptionListActivity.class, opened.intent).setup().get();
        // With the account row hidden, three rows remain and "Sign out" moves up to position 2.
        assertEquals(3, menu.listView.getAdapter().getCount());
        assertEquals("Sign out", label(row(menu, 2)));
        row(menu, 2).performClick();
        click(dialog(menu, null), DialogInterface.BUTTON_POSITIVE);
        // Confirming sign-out finishes the menu once the server agrees.
        waitFor(menu::isFinishing);
        toast("You are signed out.");
        assertFalse(OptionListActivity.getProgressDialog(menu).isShowing());
        // The menu returns result code 10099, and both the stored login string and the one
        // UrlBuilder holds are cleared.
        assertEquals(10099, shadowOf(menu).getResultCode());
        assertEquals("", MainTest.app().getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", ""));
        assertEquals("", UrlBuilder.loginString);
        // Handing the menu's result back to the card screen makes that screen finish.
        shadowOf(cardScreen).receiveResult(opened.intent, 10099, shadowOf(menu).getResultIntent());
        assertTrue(cardScreen.isFinishing());
        // the server has ended the login: signing out with it again fails, and the menu stays
        OptionListActivity again = open(login);
        // In the full menu, "Sign out" is at position 3.
        row(again, 3).performClick();
        AlertDialog confirm = dialog(again, null);
        click(confirm, DialogInterface.BUTTON_POSITIVE);
        toast("Signing out failed.");
        assertFalse(OptionListActivity.getProgressDialog(again).isShowing());
        assertFalse(again.isFinishing());
        // with the network down it fails too
        AppTestSupport.network(false);
        row(again, 3).performClick();
        // Passing the earlier confirm dialog as before makes the helper wait for the new one.
        click(dialog(again, confirm), DialogInterface.BUTTON_POSITIVE);
        // Only the hiding of the progress dialog is checked for this failure.
        waitFor(() -> !OptionListActivity.getProgressDialog(again).isShowing());
    }
}
