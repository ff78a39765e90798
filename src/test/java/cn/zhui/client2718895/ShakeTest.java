/*
 * Drives the shake screen of a game against the test server that is started once for the class.
 * open adds a shadow accelerometer, dispatches a shake action from a host activity, builds the
 * activity that this starts and returns the view it holds. accelerate then sends readings to
 * whatever listeners that view has registered. Both helpers use the static accelerometer, so open
 * must run before accelerate. The tests shake, wait for each draw to finish and check which result
 * block shows, or check the dialog that a failed draw brings up.
 */
package cn.zhui.client2718895;

import static cn.zhui.client2718895.ActionDispatchTest.nextStarted;
import static cn.zhui.client2718895.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;

import cn.zhui.client2718895.view.CShakeView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ItemData;

@RunWith(RobolectricTestRunner.class)
public class ShakeTest {
    /**
     * Set by open and read by accelerate; it stays null until open has run, so accelerate cannot
     * be called first.
     */
    private static Sensor accelerometer;

    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    /** Opens the shake screen of a game on a phone with an accelerometer. */
    static CShakeView open(String game) throws Exception {
        // Added before the screen is built, so it is already in the sensor manager when the view
        // is set up.
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors()).addSensor(accelerometer);
        BaseActivity host = Robolectric.setupActivity(BaseActivity.class);
        ActionItem item = new ActionItem();
        item.actionType = ActionDispatcher.SHAKE;
        item.url = "/weshop/shake/WsShake.aspx";
        item.actionParam = "&Game=" + game;
        ActionDispatcher.dispatch(host, item, null);
        // nextStarted yields the intent that the dispatch started from host; building a fresh
        // activity from it gives the shake screen, whose first container child is the view.
        BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, nextStarted(shadowOf(host))).setup().get();
        return (CShakeView) screen.container.getChildAt(0);
    }

    static SensorManager sensors() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    static void accelerate(float x) {
        // z stays at gravity, so only x changes: 30 is a hard swing and 0 is a phone at rest.
        shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer,
                new float[] {x, 0, SensorManager.GRAVITY_EARTH}).build());
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void shakesDrawThePrizesInTurnShownByTypeAndATapRunsTheFirstAction() throws Exception {
        CShakeView view = open("spring");
        Map<Integer, String> shown = new HashMap<Integer, String>();
        ItemData last = null;
        for (int i = 0; i < 4; i++) {
            // One shake is a strong reading and then a still one: the first starts the hint's
            // animation and the second clears it.
            accelerate(30);
            assertNotNull(CShakeView.getHintView(view).getAnimation());
            accelerate(0);
            assertNull(CShakeView.getHintView(view).getAnimation());
            // last is reassigned in the loop, so the lambda captures a copy and waits until an
            // item other than the previous one is drawn and loading has ended.
            ItemData before = last;
            waitFor(() -> CShakeView.getShakeItem(view) != before && !CShakeView.isLoading(view));
            last = CShakeView.getShakeItem(view);
            int type = CShakeView.getShakeType(view);
            assertEquals(View.VISIBLE, CShakeView.getResultLayout(view).getVisibility());
            // Keyed by type, so a repeated type overwrites its entry; the four checks after the
            // loop pass only if types 11, 12, 18 and 19 each come up once in the four shakes.
            if (type == 11) shown.put(type, text(CShakeView.getRedPacketTitle(view)) + " / " + text(CShakeView.getRedPacketDate(view)));
            if (type == 12) shown.put(type, text(CShakeView.getPostAuthor(view)) + " " + text(CShakeView.getPostContent(view)));
            // getCreatedFromResId is the resource the rating icon was loaded from, so the check
            // below can compare it with a drawable id.
            if (type == 18) shown.put(type, text(CShakeView.getAdTitle(view)) + ": " + text(CShakeView.getAdDescription(view))
                    + " (" + text(CShakeView.getAdNote(view)) + ") " + shadowOf(CShakeView.getAdRatingIcon(view).getDrawable()).getCreatedFromResId());
            if (type == 19) shown.put(type, "failed " + CShakeView.getFailedLayout(view).isShown());
            // only the block of the drawn type shows
            assertEquals(type == 11, CShakeView.getRedPacketLayout(view).isShown());
            assertEquals(type == 18, CShakeView.getAdLayout(view).isShown());
        }
        assertEquals("5.00 off your next order / Valid until 2026-12-31", shown.get(11));
        assertEquals("Zhui Tea House: The spring oolong is in.", shown.get(12));
        assertEquals("Lake Fruit Farm: Fresh oranges every morning. (Rated good by 120 buyers) " + R.drawable.icon_banner_comment_good, shown.get(18));
        assertEquals("failed true", shown.get(19));
        assertEquals(View.INVISIBLE, CShakeView.getHintView(view).getVisibility());
        // One playback of the shake sound per shake: four shakes give 4.
        assertEquals(4, shadowOf(CShakeView.getSoundPlayer(view).soundPool).getResourcePlaybacks(R.raw.shake_sound).size());

        // Picks the block of the last drawn type; any type other than 11, 12 and 18 falls through
        // to the failed layout.
        View block = CShakeView.getShakeType(view) == 11 ? CShakeView.getRedPacketLayout(view) : CShakeView.getShakeType(view) == 12
                ? CShakeView.getPostLayout(view) : CShakeView.getShakeType(view) == 18 ? CShakeView.getAdLayout(view) : CShakeView.getFailedLayout(view);
        block.performClick();
        // The tap starts an activity whose ActionItem extra must carry the title of the last
        // item's first action.
        ActionItem opened = (ActionItem) nextStarted(shadowOf(CShakeView.getActivity(view))).getSerializableExtra("ActionItem");
        assertEquals(last.actions.get(0).title, opened.title);
    }

    @Test
    public void aFailedDrawShowsTheCancelDialog() throws Exception {
        // On the server the autumn game's draw fails, so no result block is shown.
        CShakeView view = open("autumn");
        accelerate(30);
        accelerate(0);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(view.getContext().getString(R.string.shake_fail), shadowOf(dialog).getMessage().toString());
        assertEquals(View.GONE, CShakeView.getResultLayout(view).getVisibility());
        // The negative button dismisses the dialog, and afterwards the view must no longer be
        // loading, so another shake can start.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !dialog.isShowing());
        assertTrue(!CShakeView.isLoading(view));
    }
}
