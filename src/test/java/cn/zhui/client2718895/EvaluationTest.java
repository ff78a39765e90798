/*
 * Drives the order evaluation form end to end under Robolectric, against the local stub server
 * that is started once per class. Each case signs in, dispatches an EVALUATION action from a host
 * activity and builds the screen from the intent that host started. It then reaches into the form
 * through its static accessors. The picture case runs in order: pick pictures in the album picker,
 * hand the result back to the form, wait for the uploads and their threads to end, delete the
 * failed picture and submit. The server's review list is read back to check what was stored.
 */
package cn.zhui.client2718895;

import static cn.zhui.client2718895.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Executors;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client2718895.view.WeShopAlbumCoverView;
import cn.zhui.client2718895.view.WeShopEvaluationView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.CommentItem;
import unnamed.EvalPicItem;
import unnamed.PicGridAdapter;

@RunWith(RobolectricTestRunner.class)
public class EvaluationTest {
    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    /** Opens the evaluation form of the order through the dispatcher, as My orders does. */
    static WeShopEvaluationView open(String param, boolean isComment) throws Exception {
        // Signs in first with the demo account. The host only dispatches; the form lives in a
        // second activity, built from the intent the dispatcher started, as the first child of its
        // container.
        AddressTest.signIn("demo-login", "demo");
        BaseActivity host = Robolectric.setupActivity(BaseActivity.class);
        ActionItem item = new ActionItem();
        item.actionType = ActionDispatcher.EVALUATION;
        item.actionParam = param;
        item.isComment = isComment;
        ActionDispatcher.dispatch(host, item, null);
        BaseActivity screen = Robolectric.buildActivity(BaseActivity.class,
                ActionDispatchTest.nextStarted(shadowOf(host))).setup().get();
        return (WeShopEvaluationView) screen.container.getChildAt(0);
    }

    static String alert() throws InterruptedException {
        // Waits for a dialog that is both the latest one and showing. Each dialog found is
        // dismissed below, so a later call waits for a new dialog instead of reading the same
        // message twice.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        dialog.dismiss();
        return message;
    }

    static String picture(String name) {
        // Absolute path into the stub server's image folder, so the picker's rows point at real
        // files; a name with no file there gives a path that can't be read.
        return new File("stubs/server/images/" + name).getAbsolutePath();
    }

    /** The number of the thread pool that the thread works in (0 for none). */
    static int pool(Thread thread) {
        // Threads from Executors.defaultThreadFactory are named "pool-N-thread-M", which splits
        // into four parts with N second: "pool-3-thread-1" gives 3, while "main" gives one part
        // and so 0.
        String[] name = thread.getName().split("-");
        return name.length == 4 && name[0].equals("pool") ? Integer.parseInt(name[1]) : 0;
    }

    @Test
    public void counterCountsDownAndNoPicturesSayWhy() throws Exception {
        // With no pictures installed the counter starts at 140, and typing the five letters of
        // "Great" leaves 135. Tapping the picture slot then shows a message instead of starting
        // the picker.
        PhonePictures.install();
        WeShopEvaluationView form = open("&itemid=12&OID=9022", true);
        assertEquals("140 characters left", WeShopEvaluationView.getCharCountView(form).getText().toString());
        WeShopEvaluationView.getCommentInput(form).setText("Great");
        assertEquals("135 characters left", WeShopEvaluationView.getCharCountView(form).getText().toString());
        WeShopEvaluationView.getSinglePicView(form).performClick();
        assertEquals("There are no pictures on this phone.", alert());
    }

    @Test
    public void pickedPicturesUploadAndGoWithTheReview() throws Exception {
        // a picture file that is missing can't be read, so it fails to upload
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // Three pictures in two albums, two under "Camera" and one under "Screenshots"; the last
        // path names a file that does not exist.
        PhonePictures.install(new Object[] { 301L, picture("tea.png"), "Camera" },
                new Object[] { 302L, picture("fruit.png"), "Camera" },
                new Object[] { 303L, picture("no-such-picture.png"), "Screenshots" });
        WeShopEvaluationView form = open("&itemid=11&OID=9022", true);
        BaseActivity activity = WeShopEvaluationView.getActivity(form);
        WeShopEvaluationView.getSinglePicView(form).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The form starts the picker for a result under this request code, and the picker activity
        // is then built from that same intent.
        assertEquals(60234, pick.requestCode);

        // the picker shows the albums' covers and opens one with a tap
        BaseActivity picker = Robolectric.buildActivity(BaseActivity.class, pick.intent).setup().get();
        WeShopAlbumCoverView albums = (WeShopAlbumCoverView) picker.container.getChildAt(0);
        GridView covers = (GridView) albums.getChildAt(0);
        GridView pictures = (GridView) albums.getChildAt(1);
        // Cover 0 counts every picture and cover 2 is the "Screenshots" album, so cover 1, tapped
        // next, opens "Camera" with its two pictures in the second grid.
        assertEquals("All pictures(3)", ((TextView) covers.getAdapter().getView(0, null, covers).findViewById(R.id.title)).getText().toString());
        assertEquals("Screenshots(1)", ((TextView) covers.getAdapter().getView(2, null, covers).findViewById(R.id.title)).getText().toString());
        covers.getAdapter().getView(1, null, covers).performClick();
        assertEquals("Camera", picker.titleBar.infoText.getText().toString());
        assertEquals(2, pictures.getAdapter().getCount());
        // Selections made in one album stay while another album is shown: the Camera pictures and
        // then the one Screenshots picture go back together when Done is tapped.
        pictures.performItemClick(null, 0, 0);
        pictures.performItemClick(null, 1, 1);
        pictures.performItemClick(null, 1, 1);
        pictures.performItemClick(null, 1, 1);
        covers.getAdapter().getView(2, null, covers).performClick();
        pictures.performItemClick(null, 0, 0);
        picker.findViewById(R.id.album_done).performClick();
        assertEquals(50000, shadowOf(picker).getResultCode());
        ArrayList<EvalPicItem> picked = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("SelectedPics");
        assertEquals(4, picked.size());
        assertEquals(3, picked.get(3).type);

        // back in the form each picture uploads with its progress; the one that fails may be deleted
        int pools = pool(Executors.defaultThreadFactory().newThread(null));
        // Handing the picker's result to the form's activity under the same code starts the
        // uploads. The grid then shows, and the first picture carries a percentage while it is
        // still sending.
        shadowOf(activity).receiveResult(pick.intent, 50000, shadowOf(picker).getResultIntent());
        GridView grid = WeShopEvaluationView.getPicGrid(form);
        PicGridAdapter adapter = WeShopEvaluationView.getPicAdapter(form);
        assertEquals(View.VISIBLE, grid.getVisibility());
        TextView progress = (TextView) adapter.getView(0, null, grid).findViewById(R.id.txtProgress);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertTrue(progress.getText().toString().matches("\\d+%"));
        // The missing file fails to upload and the form reports it with the upload_failed text;
        // the wait below still needs both readable pictures at 100 percent.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.upload_failed), alert());
        waitFor(() -> adapter.getPicItem(0).progress == 100 && adapter.getPicItem(1).progress == 100);
        // and the threads of the uploads end
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().allMatch(t -> pool(t) <= pools));
        // Once uploaded, a picture shows neither its progress nor a delete button. The failed
        // third entry still has one, and tapping it drops the grid from four entries to three.
        assertEquals(View.GONE, adapter.getView(0, null, grid).findViewById(R.id.txtProgress).getVisibility());
        assertEquals(View.GONE, adapter.getView(0, null, grid).findViewById(R.id.imageDelete).getVisibility());
        adapter.getView(2, null, grid).findViewById(R.id.imageDelete).performClick();
        assertEquals(3, adapter.getCount());

        // the review goes with the two pictures and the form closes with its result
        WeShopEvaluationView.getCommentInput(form).setText("Fresh and fragrant.");
        form.findViewById(R.id.btn_evalution_submit).performClick();
        waitFor(() -> activity.isFinishing());
        // Submitting finishes the form with result code 222 and a thank-you toast. The review read
        // back from page 1 of item 11 carries the text and the two uploaded pictures.
        assertEquals(222, shadowOf(activity).getResultCode());
        assertEquals("Thank you for your review!", ShadowToast.getTextOfLatestToast());
        CommentItem review = ApiClient.fetchReviewList(activity, "&itemid=11", 1, 20).items.get(0);
        assertEquals("Fresh and fragrant.", review.content);
        assertEquals(2, review.images.size());
    }

    @Test
    public void shippedOrderIsFinishedOnceWithItsEvaluation() throws Exception {
        PhonePictures.install();
        // Here isComment is false and order 9008 has been shipped. Submitting finishes the form
        // with result code 60235 and still stores the review text.
        WeShopEvaluationView form = open("&itemid=11&OID=9008", false);
        BaseActivity activity = WeShopEvaluationView.getActivity(form);
        WeShopEvaluationView.getCommentInput(form).setText("Arrived safe.");
        form.findViewById(R.id.btn_evalution_submit).performClick();
        waitFor(() -> activity.isFinishing());
        assertEquals(60235, shadowOf(activity).getResultCode());
        assertEquals("Arrived safe.", ApiClient.fetchReviewList(activity, "&itemid=11", 1, 20).items.get(0).content);
        // received now, the order can't be finished again: the form says why and stays
        WeShopEvaluationView again = open("&itemid=11&OID=9008", false);
        again.findViewById(R.id.btn_evalution_submit).performClick();
        assertEquals("Order 9008 is not waiting to be received.", alert());
        assertTrue(!WeShopEvaluationView.getActivity(again).isFinishing());
    }
}
