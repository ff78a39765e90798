/*
 * Reads an action item and three text extras from the launching intent, builds a list of four
 * share targets and passes taps to a ShareItemClickListener. The activity's state is private, but
 * static accessors that take the activity let the listener and dialog classes read and write it.
 * That state includes the in-flight flag, the loading dialog, the server's share response and a
 * main-looper handler for posting work onto the UI thread.
 */
package cn.zhui.client2718895;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionItem;
import unnamed.ActionResult;
import unnamed.LoadingDialog;
import unnamed.ShareDialogListener;
import unnamed.ShareItem;
import unnamed.ShareItemClickListener;
import unnamed.ShareListAdapter;

/**
 * The share targets of an article or an item ("ActionItem", "Title", and "ImageURL" and
 * "Description" when the page has them); a tapped target sends the share request to the server.
 * Share types 1 and 2 go through WeChat.
 */
public class ShareActivity extends Activity {
    /**
     * Bound to the main looper, so anything posted through getHandler runs on the UI thread,
     * whichever thread posts it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Filled once in onCreate; getItems returns this same list, not a copy.
     */
    private final ArrayList<ShareItem> items = new ArrayList<ShareItem>();
    // a share request is in flight
    private boolean sharing;
    private ActionItem actionItem;
    private String title, imageUrl, description;
    private ActionResult shareResponse;
    private LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.share_title);
        Intent intent = getIntent();
        // getSerializableExtra returns null when the extra is absent, so actionItem may be null.
        actionItem = (ActionItem) intent.getSerializableExtra("ActionItem");
        // Through extra, a missing text extra becomes "", so the three strings are never null.
        title = extra(intent, "Title");
        imageUrl = extra(intent, "ImageURL");
        description = extra(intent, "Description");
        // The last argument is the share type: 1 to 4, in this row order.
        items.add(new ShareItem(this, R.drawable.share_wechat, getString(R.string.share_wechat), 1));
        items.add(new ShareItem(this, R.drawable.share_moments, getString(R.string.share_moments), 2));
        items.add(new ShareItem(this, R.drawable.share_weibo, getString(R.string.share_weibo), 3));
        items.add(new ShareItem(this, R.drawable.share_qq, getString(R.string.share_qq), 4));
        ListView list = new ListView(this);
        list.setAdapter(new ShareListAdapter(this, this, items));
        list.setOnItemClickListener(new ShareItemClickListener(this));
        setContentView(list);
    }

    private static String extra(Intent intent, String name) {
        String value = intent.getStringExtra(name);
        return value == null ? "" : value;
    }

    /** A message in a dialog that only closes; the loading spinner goes. */
    public static void showError(ShareActivity activity, Context context, String message) {
        // The loading dialog is dismissed first if one was set through setDialog; the field is not
        // cleared, so getDialog still returns it afterwards.
        if (activity.dialog != null) activity.dialog.dismiss();
        new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(R.string.ok, new ShareDialogListener(activity)).show();
    }

    /**
     * These static accessors let listener classes read and write the activity's private state;
     * they do no checks or copying.
     */
    public static boolean isSharing(ShareActivity activity) {
        return activity.sharing;
    }

    public static void setSharing(ShareActivity activity, boolean sharing) {
        activity.sharing = sharing;
    }

    public static ActionItem getActionItem(ShareActivity activity) {
        return activity.actionItem;
    }

    public static String getShareTitle(ShareActivity activity) {
        return activity.title;
    }

    public static String getShareImageUrl(ShareActivity activity) {
        return activity.imageUrl;
    }

    public static String getShareDescription(ShareActivity activity) {
        return activity.description;
    }

    public static List getItems(ShareActivity activity) {
        return activity.items;
    }

    public static ActionResult getShareResponse(ShareActivity activity) {
        return activity.shareResponse;
    }

    public static void setShareResponse(ShareActivity activity, ActionResult response) {
        activity.shareResponse = response;
    }

    public static LoadingDialog getDialog(ShareActivity activity) {
        return activity.dialog;
    }

    public static void setDialog(ShareActivity activity, LoadingDialog dialog) {
        activity.dialog = dialog;
    }

    public static Handler getHandler(ShareActivity activity) {
        return activity.handler;
    }
}
