/*
 * Drives the receiver-address screens through the shared test server: the address book, the
 * add/modify form, the detail and the region picker. The signed-in user is written into the
 * "login" preferences. Screens are opened by dispatching an action type (open), through an entry
 * of the seeded addresses page (fromPage), or by clicks that next() follows to the BaseActivity
 * started last. Separately built activities get no results on their own, so returnTo() hands a
 * finished child's result code and intent to its parent. The tests check the result codes each
 * screen finishes with and what the parent shows after receiving them.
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
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client2718895.view.WeShopReceiverAddressAddView;
import cn.zhui.client2718895.view.WeShopReceiverAddressDetailView;
import cn.zhui.client2718895.view.WeShopReceiverAddressMgtView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.CityEntry;
import unnamed.ListPanel;
import unnamed.ReceiverAddress;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    static void signIn(String login, String user) {
        // commit writes synchronously, so the next server call already carries the new login; the
        // refused-default test depends on this.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                .putString("loginstr", login).putString("username", user).commit();
    }

    /** The screen that an action of that kind opens, dispatched as a module entry runs it. */
    static BaseActivity open(int kind) throws Exception {
        BaseActivity host = Robolectric.setupActivity(BaseActivity.class);
        ActionItem item = new ActionItem();
        // Only actionType is set; dispatch starts the screen for that kind, which next() then
        // builds.
        item.actionType = kind;
        ActionDispatcher.dispatch(host, item, null);
        return next(host);
    }

    /** The screen that an entry of the seeded addresses page (the help page leads there) opens. */
    static BaseActivity fromPage(int entry) throws Exception {
        BaseActivity page = ModulePageTest.open(Robolectric.setupActivity(BaseActivity.class), ActionDispatchTest.page("addresses"));
        // The same number is used as both position and id; in the tests, entry 0 leads to the
        // address book and entry 1 to the add form.
        ModulePageTest.first(page.container, ListPanel.class).list.performItemClick(null, entry, entry);
        BaseActivity screen = next(page);
        // The page is closed once its started screen is built, because only the intent was needed
        // from it.
        new ModulePageTest().close();
        return screen;
    }

    /** The screen that this one started last. */
    static BaseActivity next(Activity from) throws Exception {
        // nextStarted removes each intent it returns, so a second call on the same screen builds
        // the screen started after that.
        return Robolectric.buildActivity(BaseActivity.class, nextStarted(shadowOf(from))).setup().get();
    }

    /** The closed screen's result reaches the screen that started it. */
    static void returnTo(Activity parent, Activity child) {
        // The child's own starting intent is used as the request, with its recorded code and data,
        // so the parent reacts as though the child had just closed.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T view(BaseActivity screen) {
        // The cast is unchecked: the caller's target type chooses the view class, and a wrong type
        // fails only where the result is assigned.
        return (T) screen.container.getChildAt(0);
    }

    static ListView list(BaseActivity book) {
        return WeShopReceiverAddressMgtView.getListView(view(book));
    }

    static ListView rows(BaseActivity book) throws Exception {
        // The book's adapter is set only after the addresses load, so rows() waits for it while
        // list() returns the ListView at once.
        waitFor(() -> list(book).getAdapter() != null);
        return list(book);
    }

    static View row(ListView list, int position) {
        // Asks the adapter for a new row with no view to reuse, so the row shows the current item
        // even when it is not on screen, and clicking it runs the listeners the adapter set.
        return list.getAdapter().getView(position, null, list);
    }

    /** The detail of the address in that row of the book. */
    static BaseActivity detailOf(BaseActivity book, int position) throws Exception {
        row(rows(book), position).findViewById(R.id.address_row_details).performClick();
        return next(book);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps a row of the region picker. */
    static View click(BaseActivity picker, int position) {
        // The picker's content view holds its ListView as the first child.
        View row = row((ListView) ((ViewGroup) view(picker)).getChildAt(0), position);
        row.performClick();
        return row;
    }

    static BaseActivity pick(BaseActivity picker, int position) throws Exception {
        click(picker, position);
        return next(picker);
    }

    static String alert() throws Exception {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Dismissing the dialog makes the next call wait for a new dialog instead of reading this
        // one again.
        dialog.dismiss();
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void bookRowSelectsItsAddressOrOpensItsDetailAndAddOpensTheForm() throws Exception {
        signIn("demo-login", "demo");
        BaseActivity book = fromPage(0);
        // The row's text joins province, city, district and street with spaces.
        View row = row(rows(book), 0);
        assertEquals("Li Lei", text(row, R.id.address_row_name));
        assertEquals("Zhejiang Hangzhou Xihu 18 Longjing Road", text(row, R.id.address_row_text));
        row.findViewById(R.id.address_row_details).performClick();
        Intent detail = nextStarted(shadowOf(book));
        // The details control starts an ADDRESS_DETAIL action and passes the whole address as
        // ReceiverInfo.
        assertEquals(ActionDispatcher.ADDRESS_DETAIL, ((ActionItem) detail.getSerializableExtra("ActionItem")).actionType);
        assertEquals("Li Lei", ((ReceiverAddress) detail.getSerializableExtra("ReceiverInfo")).receiverName);
        book.findViewById(R.id.address_add).performClick();
        Intent add = nextStarted(shadowOf(book));
        assertEquals(ActionDispatcher.ADDRESS_ADD, ((ActionItem) add.getSerializableExtra("ActionItem")).actionType);
        // The true default makes this check fail if the add button leaves out IsModify.
        assertFalse(add.getBooleanExtra("IsModify", true));
        // the title returns the address to the order screen that opened the book
        row.findViewById(R.id.address_row_select).performClick();
        assertTrue(book.isFinishing());
        // Selecting finishes the book with code 10002 and puts the whole address, including its
        // mobile number and province id, in the result.
        assertEquals(10002, shadowOf(book).getResultCode());
        ReceiverAddress selected = (ReceiverAddress) shadowOf(book).getResultIntent().getSerializableExtra("ReceiverInfo");
        assertEquals("13800000001", selected.mobileNumber);
        assertEquals(31, selected.provinceId);
    }

    @Test
    public void formPicksTheRegionLevelByLevelAndTheBookShowsTheNewAddress() throws Exception {
        signIn("ann-login", "ann");
        BaseActivity book = open(ActionDispatcher.ADDRESS_BOOK);
        // The count before adding; after the reload, the new address is the row at this index.
        int before = rows(book).getAdapter().getCount();
        book.findViewById(R.id.address_add).performClick();
        BaseActivity form = next(book);
        form.findViewById(R.id.address_region).performClick();
        BaseActivity provinces = next(form);
        BaseActivity cities = pick(provinces, 0);
        // above the cities stands the province chosen
        BaseActivity districts = pick(cities, 1);
        click(districts, 3);
        // Tapping a district finishes only the district list, with code 10000; the result then
        // passes up one level at a time, from district to city list to province list to form.
        assertEquals(10000, shadowOf(districts).getResultCode());
        returnTo(cities, districts);
        returnTo(provinces, cities);
        returnTo(form, provinces);
        WeShopReceiverAddressAddView fields = view(form);
        assertEquals("Zhejiang Hangzhou Shangcheng", WeShopReceiverAddressAddView.getProvinceView(fields).getText() + " "
                + WeShopReceiverAddressAddView.getCityView(fields).getText() + " "
                + WeShopReceiverAddressAddView.getDistrictView(fields).getText());
        WeShopReceiverAddressAddView.getAddressInput(fields).setText("9 Hefang Street");
        WeShopReceiverAddressAddView.getNameInput(fields).setText("Ann Lee");
        WeShopReceiverAddressAddView.getMobileInput(fields).setText("13700000003");
        WeShopReceiverAddressAddView.getPostCodeInput(fields).setText("310002");
        // All fields are filled, so saving reaches the server, which gives the new address an id
        // above zero.
        form.findViewById(R.id.address_save).performClick();
        waitFor(form::isFinishing);
        // A new address finishes the form with 10003, while the modify case in the detail test
        // finishes with 10001.
        assertEquals(10003, shadowOf(form).getResultCode());
        ReceiverAddress added = (ReceiverAddress) shadowOf(form).getResultIntent().getSerializableExtra("ReceiverInfo");
        assertTrue(added.id > 0);
        assertEquals("Ann Lee", added.receiverName);
        assertEquals("13700000003", added.mobileNumber);
        returnTo(book, form);
        // The form's result makes the book load again, so the count grows by one.
        waitFor(() -> list(book).getAdapter().getCount() == before + 1);
        View row = row(rows(book), before);
        assertEquals("Ann Lee", text(row, R.id.address_row_name));
        assertEquals("Zhejiang Hangzhou Shangcheng 9 Hefang Street", text(row, R.id.address_row_text));
    }

    static CityEntry region(String name, int code) {
        // A region entry with only a name and a code, as the form receives them in the picker's
        // preCity list.
        CityEntry city = new CityEntry();
        city.name = name;
        city.code = code;
        return city;
    }

    @Test
    public void saveChecksEachFieldInTurnThenTheServerChecksTheRegion() throws Exception {
        signIn("demo-login", "demo");
        BaseActivity form = fromPage(1);
        WeShopReceiverAddressAddView fields = view(form);
        View save = form.findViewById(R.id.address_save);
        // messages and inputs line up: each pass presses save, checks the toast for the first
        // missing field, then fills that field, so the next save stops at the following one.
        int[] messages = {R.string.address_choose_region, R.string.address_street_empty, R.string.address_name_empty,
                R.string.address_mobile_empty, R.string.address_post_code_empty};
        // inputs[0] is null because the region is filled by handing the form a picker result, not
        // by typing.
        TextView[] inputs = {null, WeShopReceiverAddressAddView.getAddressInput(fields),
                WeShopReceiverAddressAddView.getNameInput(fields), WeShopReceiverAddressAddView.getMobileInput(fields),
                WeShopReceiverAddressAddView.getPostCodeInput(fields)};
        ArrayList<CityEntry> path = new ArrayList<CityEntry>();
        path.add(region("Zhejiang", 31));
        path.add(region("Hangzhou", 3101));
        // a district of another city
        path.add(region("Tianhe", 440101));
        for (int i = 0; i < messages.length; i++) {
            save.performClick();
            assertEquals(form.getString(messages[i]), ShadowToast.getTextOfLatestToast());
            // Hands the form the three-level path as a picker result with code 10000, the code the
            // district list finishes with in the form test.
            if (i == 0) form.onActivityResult(60234, 10000, new Intent().putParcelableArrayListExtra("preCity", path));
            else inputs[i].setText("x1234567");
        }
        // With the form's own checks passed, the request reaches the server, which refuses a
        // district outside the chosen city and leaves the form open.
        save.performClick();
        assertEquals("Choose the district of the address.", alert());
        assertFalse(form.isFinishing());
    }

    @Test
    public void detailModifiesTheAddressAndMakesItTheDefaultAndTheBookShowsBoth() throws Exception {
        signIn("demo-login", "demo");
        BaseActivity book = open(ActionDispatcher.ADDRESS_BOOK);
        // Row 1 of the demo book is the Guangzhou address with district Tianhe.
        BaseActivity detail = detailOf(book, 1);
        WeShopReceiverAddressDetailView shown = view(detail);
        assertEquals("Tianhe", WeShopReceiverAddressDetailView.getDistrictView(shown).getText().toString());
        assertEquals("5 Tianhe North Road", WeShopReceiverAddressDetailView.getAddressView(shown).getText().toString());
        detail.findViewById(R.id.address_modify).performClick();
        // Modify opens the form already filled with the shown address.
        BaseActivity form = next(detail);
        WeShopReceiverAddressAddView fields = view(form);
        assertEquals("Han Meimei", WeShopReceiverAddressAddView.getNameInput(fields).getText().toString());
        // Only the mobile number changes; after receiving 10001 from the form, the detail shows
        // the new number and keeps the other fields.
        WeShopReceiverAddressAddView.getMobileInput(fields).setText("13900000009");
        form.findViewById(R.id.address_save).performClick();
        waitFor(form::isFinishing);
        assertEquals(10001, shadowOf(form).getResultCode());
        returnTo(detail, form);
        assertEquals("13900000009", WeShopReceiverAddressDetailView.getMobileView(shown).getText().toString());
        assertEquals("Guangzhou", WeShopReceiverAddressDetailView.getCityView(shown).getText().toString());
        // closed now, the detail would have the book load again
        assertEquals(10003, shadowOf(detail).getResultCode());
        // Making the address the default also finishes the detail with 10003, so the book reloads
        // once it receives the result.
        detail.findViewById(R.id.address_set_default).performClick();
        waitFor(detail::isFinishing);
        assertEquals(10003, shadowOf(detail).getResultCode());
        returnTo(book, detail);
        // (in one process the screens share the address objects: only the reload changes the first)
        waitFor(() -> !((ReceiverAddress) list(book).getAdapter().getItem(0)).isDefault);
        // After the reload, row 1 has the changed number and the default mark has moved from row 0
        // to row 1.
        assertEquals("13900000009", ((ReceiverAddress) list(book).getAdapter().getItem(1)).mobileNumber);
        assertEquals(View.VISIBLE, row(rows(book), 1).findViewById(R.id.address_row_default).getVisibility());
        assertEquals(View.GONE, row(rows(book), 0).findViewById(R.id.address_row_default).getVisibility());
    }

    @Test
    public void pickerRowsAboveTheRegionsLeadBackAndARegionWithoutDistrictsIsSaid() throws Exception {
        signIn("demo-login", "demo");
        BaseActivity form = open(ActionDispatcher.ADDRESS_ADD);
        form.findViewById(R.id.address_region).performClick();
        // Opens the cities of the second province in the list.
        BaseActivity cities = pick(next(form), 1);
        // Row 2 here is a region without districts, so the picker only shows an alert and the city
        // list stays usable.
        click(cities, 2);
        assertEquals(form.getString(R.string.city_low_level_alert), alert());
        BaseActivity districts = pick(cities, 1);
        // the city chosen: the province's colour at half strength
        assertEquals(0x7FD6E4F2, ((ColorDrawable) click(districts, 1).getBackground()).getColor());
        // Tapping the chosen city finishes only the district list, going back one level to the
        // cities.
        assertTrue(districts.isFinishing());
        assertFalse(cities.isFinishing());
        // the province: back past the cities too
        districts = pick(cities, 1);
        // Tapping the province row finishes the district list, and the city list finishes too once
        // it receives that result.
        click(districts, 0);
        returnTo(cities, districts);
        assertTrue(cities.isFinishing());
    }

    @Test
    public void refusedDefaultAndReloadShowTheServerMessage() throws Exception {
        signIn("demo-login", "demo");
        BaseActivity book = open(ActionDispatcher.ADDRESS_BOOK);
        BaseActivity detail = detailOf(book, 0);
        // Changing the stored login after the detail has loaded makes the next server call come
        // from an unknown user.
        signIn("nobody", "nobody");
        detail.findViewById(R.id.address_set_default).performClick();
        assertEquals("Please sign in first.", alert());
        assertFalse(detail.isFinishing());
        // Handing the book a 10003 result directly makes it reload, and the server refuses that
        // reload with the same message.
        shadowOf(book).receiveResult(detail.getIntent(), 10003, new Intent());
        assertEquals("Please sign in first.", alert());
    }
}
