/*
 * Tests the account screens under Robolectric against the test server: sign-in, registration,
 * password and user name changes, the manage-account list and the user info screen. Each test
 * first sets the stored login preferences, reaches its screen through an entry of the account
 * page, then types into fields and taps buttons. It then waits for the result and checks result
 * codes, toasts, dialogs and the stored preferences. Accounts used here (demo, cara, dan) must
 * already exist on the server.
 */
package cn.zhui.client2718895;

import static cn.zhui.client2718895.ActionDispatchTest.nextStarted;
import static cn.zhui.client2718895.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client2718895.view.WeShopDetailPageView;
import unnamed.ListPanel;
import unnamed.UrlBuilder;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Starts the server once, before any test of the class runs.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    /**
     * Runs the same close fromPage uses, after every test.
     */
    @After
    public void close() {
        new ModulePageTest().close();
    }

    /**
     * The same "login" preferences that UrlBuilder.getCommonParams reads the token from.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    /**
     * commit writes at once, so the screen opened next reads these values; signIn("", "") is the
     * signed-out state.
     */
    static void signIn(String login, String user) {
        prefs().edit().putString("loginstr", login).putString("username", user).putString("password", "").commit();
    }

    /** The screen that an entry of the seeded account page (the help page leads there) opens. */
    static <T extends Activity> T fromPage(int entry, Class<T> screen) throws Exception {
        // Entries used below: 0 manage account, 1 login, 2 register, 3 user info, 4 change name, 5
        // change password.
        BaseActivity page = ModulePageTest.open(Robolectric.setupActivity(BaseActivity.class), ActionDispatchTest.page("account"));
        ModulePageTest.first(page.container, ListPanel.class).list.performItemClick(null, entry, entry);
        // The account page is closed only after its started intent is taken, and the screen is
        // then built from that intent.
        Intent intent = nextStarted(shadowOf(page));
        new ModulePageTest().close();
        return open(intent, screen);
    }

    static <T extends Activity> T open(Intent intent, Class<T> screen) {
        // Fails at once if the entry leads to a screen other than the expected one.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Types the texts into the fields of that ids and taps the button. */
    static void submit(Activity screen, int button, int[] fields, String... texts) {
        // fields and texts pair by index, so texts needs at least as many entries as fields.
        for (int i = 0; i < fields.length; i++) ((TextView) screen.findViewById(fields[i])).setText(texts[i]);
        screen.findViewById(button).performClick();
    }

    static void login(LoginActivity screen, String user, String password) {
        submit(screen, R.id.login_button, new int[] { R.id.login_user, R.id.login_password }, user, password);
    }

    /** Signed out, the account signs in with that name and password and gets its token again. */
    static void signsInAgain(Activity from, String user, String password, String token) throws Exception {
        // The token is cleared first, so the final check proves this login stored it again.
        signIn("", "");
        LoginActivity login = open(new Intent(from, LoginActivity.class), LoginActivity.class);
        login(login, user, password);
        // Login finishes itself on success, so finishing shows the server's reply has been
        // handled.
        waitFor(login::isFinishing);
        assertEquals(token, prefs().getString("loginstr", ""));
    }

    static void toast(String text) throws Exception {
        // Only the latest toast counts; an earlier one with this text is missed once another
        // follows.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static AlertDialog dialog() throws Exception {
        // Waits for a dialog that is showing, not just one that has been built.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Taps a dialog button; the dialog runs its listener from the main looper. */
    static void press(AlertDialog dialog, int button) throws Exception {
        dialog.getButton(button).performClick();
        waitFor(() -> true);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void loginWithASeededAccountStoresItAndReturns() throws Exception {
        // Signed out, so the token checked below can only come from this login.
        signIn("", "");
        LoginActivity screen = fromPage(1, LoginActivity.class);
        assertEquals(screen.getString(R.string.login_title), screen.titleBar.infoText.getText().toString());
        login(screen, "demo", "demo123");
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // demo signs in to the token "demo-login", which lands both in the preferences and in
        // UrlBuilder.loginString.
        assertEquals("demo-login", prefs().getString("loginstr", ""));
        assertEquals("demo", prefs().getString("username", ""));
        assertEquals("demo-login", UrlBuilder.loginString);
    }

    @Test
    public void loginRefusesAnEmptyFieldAndShowsTheServersRefusal() throws Exception {
        signIn("", "");
        LoginActivity screen = fromPage(1, LoginActivity.class);
        // Toasts are counted from here, so earlier toasts do not affect the check below.
        int shown = ShadowToast.shownToastCount();
        // A blank password must be refused before any request, so only the wrong password brings
        // the server's reply.
        login(screen, "demo", "  ");
        login(screen, "demo", "wrong");
        toast("Wrong user name or password.");
        // The sleep and the extra wait give a late second toast time to appear before the count is
        // checked.
        Thread.sleep(300);
        waitFor(() -> true);
        // the empty password went nowhere: one answer only, and still signed out
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertFalse(screen.isFinishing());
        assertEquals("", prefs().getString("loginstr", ""));
    }

    @Test
    public void registerCreatesAnAccountThatCanLogInAndARefusalIsShown() throws Exception {
        signIn("", "");
        // nanoTime makes the name new on every run, so the first registration cannot hit a taken
        // name.
        String name = "reg" + System.nanoTime();
        int[] fields = { R.id.edtRegId, R.id.edtRegPass, R.id.edtRegPhone, R.id.edtRegEmail };
        RegActivity screen = fromPage(2, RegActivity.class);
        // Name, password, phone and an empty email.
        submit(screen, R.id.tvReg, fields, name, "secret1", "13800000009", "");
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The token the server gave on registering; signsInAgain checks that a later login returns
        // the same one.
        String token = prefs().getString("loginstr", "");
        assertFalse(token.isEmpty());
        assertEquals(name, prefs().getString("username", ""));

        signsInAgain(screen, name, "secret1", token);

        // Registering the same name again must be refused in a dialog that names it, and the
        // screen stays open.
        RegActivity again = open(new Intent(screen, RegActivity.class), RegActivity.class);
        submit(again, R.id.tvReg, fields, name, "other12", "", "");
        assertEquals("The user name " + name + " is taken.", shadowOf(dialog()).getMessage().toString());
        assertFalse(again.isFinishing());
    }

    @Test
    public void favouriteWithoutSignInPromptsForLoginOrRegister() throws Exception {
        WeShopDetailPageView item = ItemDetailTest.open("", "101");
        BaseActivity page = (BaseActivity) item.getContext();
        WeShopDetailPageView.getFavoriteButton(item).performClick();
        AlertDialog prompt = dialog();
        assertEquals(page.getString(R.string.login_required), shadowOf(prompt).getMessage().toString());
        // Positive starts LoginActivity and neutral starts RegActivity, each for a result with
        // request code 1.
        press(prompt, DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult login = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(1, login.requestCode);
        press(prompt, DialogInterface.BUTTON_NEUTRAL);
        ShadowActivity.IntentForResult register = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(RegActivity.class.getName(), register.intent.getComponent().getClassName());
        assertEquals(1, register.requestCode);
    }

    @Test
    public void changePasswordChecksTheOldOneThenUpdatesTheAccountAndCloses() throws Exception {
        // cara starts with password cara123 and token cara-login.
        signIn("cara-login", "cara");
        int[] fields = { R.id.change_password_old, R.id.change_password_new };
        ChangePasswordActivity screen = fromPage(5, ChangePasswordActivity.class);
        // A wrong old password gives a toast and keeps the screen open; only the right one lets it
        // finish.
        submit(screen, R.id.change_password_submit, fields, "wrong", "cara456");
        toast("The old password is wrong.");
        assertFalse(screen.isFinishing());
        submit(screen, R.id.change_password_submit, fields, "cara123", "cara456");
        waitFor(screen::isFinishing);
        assertEquals("The password is changed.", ShadowToast.getTextOfLatestToast());

        // After the change, cara456 signs in and gets the same token.
        signsInAgain(screen, "cara", "cara456", "cara-login");
    }

    @Test
    public void changeUserNameUpdatesTheAccountAndTheStoredName() throws Exception {
        signIn("dan-login", "dan");
        ChangeUsernameActivity screen = fromPage(4, ChangeUsernameActivity.class);
        submit(screen, R.id.change_name_submit, new int[] { R.id.change_name_password, R.id.change_name_new }, "dan123", "daniel");
        waitFor(screen::isFinishing);
        assertEquals("Your user name is now daniel", ShadowToast.getTextOfLatestToast());
        assertEquals("daniel", prefs().getString("username", ""));
        // Renaming keeps the token; only the stored user name changes.
        assertEquals("dan-login", prefs().getString("loginstr", ""));

        signsInAgain(screen, "daniel", "dan123", "dan-login");
    }

    @Test
    public void manageAccountListsItsFourEntriesEachOpeningItsScreen() throws Exception {
        ManageAccountActivity screen = fromPage(0, ManageAccountActivity.class);
        ListView list = screen.accountList;
        Class<?>[] targets = { ChangeUsernameActivity.class, ChangePasswordActivity.class, LoginActivity.class, UserInfoActivity.class };
        int[] labels = { R.string.change_name_title, R.string.manage_account_password, R.string.manage_account_login,
                R.string.manage_account_user_info };
        assertEquals(4, list.getAdapter().getCount());
        // Entry i must show labels[i] and start targets[i] with isExtends set to true.
        for (int i = 0; i < 4; i++) {
            assertEquals(screen.getString(labels[i]), list.getAdapter().getItem(i));
            list.performItemClick(null, i, i);
            // getNextStartedActivity removes the intent it returns, so each pass of the loop sees
            // its own click's intent.
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(targets[i].getName(), next.getComponent().getClassName());
            assertTrue(next.getBooleanExtra("isExtends", false));
        }
    }

    @Test
    public void userInfoShowsTheStoredNameAndOffersRegisterOrLogin() throws Exception {
        signIn("demo-login", "demo");
        UserInfoActivity screen = fromPage(3, UserInfoActivity.class);
        // The label, a full-width colon, then the stored name "demo".
        assertEquals(screen.getString(R.string.settings_user_name) + "：demo", text(screen, R.id.txtUserName));
        assertEquals(screen.getString(R.string.settings_user_password) + "：" + screen.getString(R.string.password_not_stored),
                text(screen, R.id.txtPassWord));
        // Signed in, the entry offers registering an own account, and its confirm dialog leads to
        // RegActivity.
        assertEquals(screen.getString(R.string.register_own_account), text(screen, R.id.txtRegisterInfo));
        screen.findViewById(R.id.txtRegisterInfo).performClick();
        AlertDialog dialog = dialog();
        assertEquals(screen.getString(R.string.settings_user_register_confirm), shadowOf(dialog).getMessage().toString());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(RegActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Signed out, the same entry asks to log in instead: positive opens LoginActivity and
        // negative opens RegActivity.
        signIn("", "");
        UserInfoActivity signedOut = open(new Intent(screen, UserInfoActivity.class), UserInfoActivity.class);
        assertEquals(screen.getString(R.string.mustlogin), text(signedOut, R.id.txtRegisterInfo));
        signedOut.findViewById(R.id.txtRegisterInfo).performClick();
        AlertDialog choice = dialog();
        press(choice, DialogInterface.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class.getName(), shadowOf(signedOut).getNextStartedActivity().getComponent().getClassName());
        press(choice, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(RegActivity.class.getName(), shadowOf(signedOut).getNextStartedActivity().getComponent().getClassName());
    }
}
