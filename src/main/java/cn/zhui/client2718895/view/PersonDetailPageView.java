/*
 * Builds a person's detail screen as a ScrollView with one vertical child, so the whole page
 * scrolls together. That child holds a header (avatar, name, badge, two texts, three counter
 * blocks, two buttons), then a MyListView and a "more" button. The constructor creates every view;
 * the final fields only keep references so other classes can fill them. init stores the activity,
 * item and loaded page, registers a submit callback and a refresh listener on the activity, and
 * fires the callback. It then posts PersonDetailBindTask through a main-looper handler to fill the
 * views. refresh shows the progress dialog and runs PersonDetailLoadTask on a new thread, and the
 * static accessors give those helper classes each view and state field.
 */
package cn.zhui.client2718895.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.R;
import cn.zhui.client2718895.component.MyListView;
import unnamed.ActionItem;
import unnamed.DensityUtil;
import unnamed.HtmlPage;
import unnamed.LoadingDialog;
import unnamed.PersonDetailActionDialogListener;
import unnamed.PersonDetailBindTask;
import unnamed.PersonDetailData;
import unnamed.PersonDetailLoadTask;
import unnamed.PersonDetailRefreshListener;
import unnamed.PersonDetailSubmitCallback;
import unnamed.ResponseResult;

/**
 * A person's page (action kind 301): a header with the person's picture, name, badge, texts, three
 * counters and two buttons, then the person's rows (photos or contact cards) and a "more" button.
 * The page scrolls as a whole, its list showing all rows.
 */
public class PersonDetailPageView extends ScrollView {
    private BaseActivity activity;
    private ActionItem actionItem;
    /**
     * Set by init from the loaded page; setResponse lets another class replace it after a reload.
     */
    private HtmlPage response;
    /**
     * Written only through setLoading and cleared by showResultDialog; this class never reads it
     * itself.
     */
    private boolean loading;
    /**
     * This handler is bound to the main looper, so work posted from the load thread runs on the UI
     * thread, where views may be touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Dialog progressDialog;
    /**
     * Created as a field initializer, so it exists before the constructor body runs, and every
     * refresh starts this same Runnable instance.
     */
    private final Runnable loadTask = new PersonDetailLoadTask(this);
    /**
     * Copied from the activity once in init and not updated afterwards.
     */
    private int screenWidth;
    private final LinearLayout header;
    private final ImageView avatar;
    private final TextView name;
    private final View badge;
    private final TextView description;
    private final TextView extraInfo;
    // the three counters: their blocks, counts and labels
    private final LinearLayout[] statLayouts = new LinearLayout[3];
    private final TextView[] statCounts = new TextView[3];
    private final TextView[] statLabels = new TextView[3];
    private final Button primaryButton;
    private final Button secondaryButton;
    private final ListView listView;
    private final Button moreButton;

    public PersonDetailPageView(Context context) {
        super(context);
        // A ScrollView holds one direct child, so header, list and button all go into this one
        // vertical layout.
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        addView(body);
        header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        // This padding is in raw pixels, while the avatar and badge sizes are converted from dp.
        header.setPadding(16, 16, 16, 16);
        LinearLayout person = new LinearLayout(context);
        avatar = new ImageView(context);
        // The avatar is square, 64 dp converted to pixels for this screen.
        int size = DensityUtil.dpToPx(context, 64);
        person.addView(avatar, new LinearLayout.LayoutParams(size, size));
        name = new TextView(context);
        // The left padding keeps the name clear of the avatar.
        name.setPadding(16, 0, 8, 0);
        person.addView(name);
        badge = new View(context);
        int badgeSize = DensityUtil.dpToPx(context, 16);
        // The badge is a plain View, 16 dp square, placed after the name.
        person.addView(badge, new LinearLayout.LayoutParams(badgeSize, badgeSize));
        header.addView(person);
        description = new TextView(context);
        header.addView(description);
        extraInfo = new TextView(context);
        header.addView(extraInfo);
        LinearLayout stats = new LinearLayout(context);
        // Each of the three counter blocks stacks its count above its label.
        for (int i = 0; i < 3; i++) {
            statLayouts[i] = new LinearLayout(context);
            statLayouts[i].setOrientation(LinearLayout.VERTICAL);
            statCounts[i] = new TextView(context);
            statLayouts[i].addView(statCounts[i]);
            statLabels[i] = new TextView(context);
            statLayouts[i].addView(statLabels[i]);
            stats.addView(statLayouts[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        header.addView(stats);
        LinearLayout buttons = new LinearLayout(context);
        primaryButton = new Button(context);
        buttons.addView(primaryButton);
        secondaryButton = new Button(context);
        // Only the secondary button gets text here; the primary button gets none in this
        // constructor.
        secondaryButton.setText(R.string.person_follow);
        buttons.addView(secondaryButton);
        header.addView(buttons);
        body.addView(header);
        listView = new MyListView(context, null);
        body.addView(listView);
        // The "more" button sits below the list, inside the same scrolling body.
        moreButton = new Button(context);
        moreButton.setText(R.string.more);
        body.addView(moreButton);
    }

    /** Shows the person that ContentLoadTask loaded; the activity takes its title and menu. */
    public void init(BaseActivity activity, ActionItem item, HtmlPage page) {
        this.activity = activity;
        actionItem = item;
        response = page;
        // The width is read from the activity once and is not updated after init.
        screenWidth = activity.screenWidth;
        progressDialog = LoadingDialog.create(activity);
        // The callback must be stored before it is invoked below, since onData is called through
        // the field.
        activity.loadCallback = new PersonDetailSubmitCallback(this);
        activity.setCallback(new PersonDetailRefreshListener(this));
        // This runs synchronously, before the bind below is even queued.
        activity.loadCallback.onData();
        // The bind is posted, so the views are filled on a later pass of the UI loop, after init
        // has returned.
        bindDetail(this, activity, page.page.body);
    }

    /** Called by the loader's thread too: the page is bound on the UI thread. */
    public static void bindDetail(PersonDetailPageView v, BaseActivity activity, PersonDetailData data) {
        // Posting returns at once, so the loader's thread can call this without touching any view
        // itself.
        v.handler.post(new PersonDetailBindTask(v, data, activity));
    }

    /** Loads the person again (the menu's refresh). */
    public static void refresh(PersonDetailPageView v, BaseActivity activity) {
        // The dialog is shown on the calling thread before the background load begins.
        v.progressDialog.show();
        new Thread(v.loadTask).start();
    }

    /** A refused load: the server's actions, and a retry unless the server forbids it. */
    public void showResultDialog(BaseActivity activity, ResponseResult result) {
        // Clearing the flag and closing the dialog before showing the choices means the refused
        // load no longer counts as running.
        loading = false;
        progressDialog.dismiss();
        // The same array goes to the listener, so it can map a tapped position back to its choice.
        CharSequence[] items = result.choices(activity);
        new AlertDialog.Builder(activity).setTitle(result.message)
                .setItems(items, new PersonDetailActionDialogListener(this, result, activity, items)).show();
    }

    /**
     * These static accessors expose private fields to the helper tasks and listeners created
     * above.
     */
    public static BaseActivity getActivity(PersonDetailPageView v) {
        return v.activity;
    }

    public static ActionItem getActionItem(PersonDetailPageView v) {
        return v.actionItem;
    }

    public static boolean isLoading(PersonDetailPageView v) {
        return v.loading;
    }

    public static void setLoading(PersonDetailPageView v, boolean loading) {
        v.loading = loading;
    }

    public static HtmlPage getResponse(PersonDetailPageView v) {
        return v.response;
    }

    public static void setResponse(PersonDetailPageView v, HtmlPage response) {
        v.response = response;
    }

    public static Handler getHandler(PersonDetailPageView v) {
        return v.handler;
    }

    public static Dialog getProgressDialog(PersonDetailPageView v) {
        return v.progressDialog;
    }

    public static Runnable getLoadTask(PersonDetailPageView v) {
        return v.loadTask;
    }

    public static int getScreenWidth(PersonDetailPageView v) {
        return v.screenWidth;
    }

    public static View getHeaderLayout(PersonDetailPageView v) {
        return v.header;
    }

    public static ImageView getAvatarView(PersonDetailPageView v) {
        return v.avatar;
    }

    public static TextView getNameView(PersonDetailPageView v) {
        return v.name;
    }

    public static View getBadgeView(PersonDetailPageView v) {
        return v.badge;
    }

    public static TextView getDescriptionView(PersonDetailPageView v) {
        return v.description;
    }

    public static TextView getExtraInfoView(PersonDetailPageView v) {
        return v.extraInfo;
    }

    /**
     * The three layout accessors return blocks 0, 1 and 2 of statLayouts.
     */
    public static View getFirstStatLayout(PersonDetailPageView v) {
        return v.statLayouts[0];
    }

    public static View getSecondStatLayout(PersonDetailPageView v) {
        return v.statLayouts[1];
    }

    public static View getThirdStatLayout(PersonDetailPageView v) {
        return v.statLayouts[2];
    }

    public static TextView getFirstStatCountView(PersonDetailPageView v) {
        return v.statCounts[0];
    }

    public static TextView getFirstStatLabelView(PersonDetailPageView v) {
        return v.statLabels[0];
    }

    public static TextView getSecondStatCountView(PersonDetailPageView v) {
        return v.statCounts[1];
    }

    public static TextView getSecondStatLabelView(PersonDetailPageView v) {
        return v.statLabels[1];
    }

    public static TextView getThirdStatCountView(PersonDetailPageView v) {
        return v.statCounts[2];
    }

    public static TextView getThirdStatLabelView(PersonDetailPageView v) {
        return v.statLabels[2];
    }

    public static Button getPrimaryButton(PersonDetailPageView v) {
        return v.primaryButton;
    }

    public static Button getSecondaryButton(PersonDetailPageView v) {
        return v.secondaryButton;
    }

    public static ListView getListView(PersonDetailPageView v) {
        return v.listView;
    }

    public static View getMoreButton(PersonDetailPageView v) {
        return v.moreButton;
    }
}
