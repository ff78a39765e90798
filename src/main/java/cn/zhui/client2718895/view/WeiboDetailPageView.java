/*
 * Shows one loaded post in a vertically scrolling page: author row, HTML body, optional picture,
 * an optional grey quoted block, two tab labels and the list. init takes over the activity's load
 * and refresh callbacks and calls show, which fills the views, clears both tab adapters and clicks
 * the comments tab to start its list. Loading runs on threads through the two runnables held in
 * fields; loaders and listeners elsewhere report back through render, showErrorDialog and the
 * static accessors, which hold the tab, adapters, page numbers and last list result. render posts
 * through the handler, so the post is redrawn on the main thread.
 */
package cn.zhui.client2718895.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.R;
import cn.zhui.client2718895.component.MyListView;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.ChoiceClickListener;
import unnamed.DensityUtil;
import unnamed.DetailItemHolder;
import unnamed.DetailListAdapter;
import unnamed.HtmlLoadRunnable;
import unnamed.HtmlPage;
import unnamed.ListLoadRunnable;
import unnamed.LoadingDialog;
import unnamed.PostListResult;
import unnamed.ResponseResult;
import unnamed.SourceItem;
import unnamed.TextSegment;
import unnamed.UserLinkSpan;
import unnamed.WeiboDetailCallback;
import unnamed.WeiboDetailRefreshCallback;

/**
 * A post (action kind 3): its author, HTML text and picture, the post it quotes, and two tabs that
 * list its reposts and its comments, each tab loading its own next page from its "load more" row.
 * The page scrolls as a whole, its list showing all rows.
 */
public class WeiboDetailPageView extends ScrollView {
    private BaseActivity activity;
    private ActionItem actionItem;
    private HtmlPage detail;
    /**
     * Written through setLoading; showErrorDialog sets it back to false.
     */
    private boolean loading;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Created in init; reload and showErrorDialog use it, so init must come first.
     */
    private Dialog progressDialog;
    /**
     * Each runnable is made once for this view and is started on a new Thread each time it is
     * needed; reload reuses loadRunnable.
     */
    private final Runnable loadRunnable = new HtmlLoadRunnable(this);
    private final Runnable loadMoreTask = new ListLoadRunnable(this);
    // the tab shown: 1 reposts, 2 comments, 0 before the first is shown
    private byte currentTab;
    /**
     * Null until a tab builds its list; show sets both back to null.
     */
    private DetailListAdapter repostAdapter;
    private DetailListAdapter commentAdapter;
    // the page that each tab's "load more" asks for next
    private int repostPage;
    private int commentPage;
    /**
     * The last list response, kept and read only through the static accessors.
     */
    private PostListResult listResult;
    private final LinearLayout author;
    private final ImageView avatar;
    private final TextView name;
    private final TextView text;
    private final ImageView picture;
    private final LinearLayout attachment;
    private final TextView attachmentText;
    private final ImageView attachmentPicture;
    private final TextView repostTab;
    private final TextView commentTab;
    private final ListView listView;

    public WeiboDetailPageView(Context context) {
        super(context);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(16, 16, 16, 16);
        addView(body);
        author = new LinearLayout(context);
        avatar = new ImageView(context);
        // 40 dp, the same size that show asks the image loader for.
        int size = DensityUtil.dpToPx(context, 40);
        author.addView(avatar, new LinearLayout.LayoutParams(size, size));
        name = new TextView(context);
        name.setPadding(16, 0, 0, 0);
        author.addView(name);
        body.addView(author);
        text = new TextView(context);
        text.setPadding(0, 16, 0, 16);
        body.addView(text);
        picture = addPicture(body);
        attachment = new LinearLayout(context);
        attachment.setOrientation(LinearLayout.VERTICAL);
        attachment.setBackgroundColor(getResources().getColor(R.color.WhiteSmoke));
        attachment.setPadding(16, 16, 16, 16);
        attachmentText = new TextView(context);
        attachment.addView(attachmentText);
        attachmentPicture = addPicture(attachment);
        body.addView(attachment);
        LinearLayout tabs = new LinearLayout(context);
        tabs.setPadding(0, 16, 0, 16);
        repostTab = addTab(tabs, R.string.reposts);
        commentTab = addTab(tabs, R.string.comments);
        body.addView(tabs);
        // MyListView lays out all its rows, so the list does not scroll on its own inside this
        // ScrollView.
        listView = new MyListView(context, null);
        body.addView(listView);
    }

    private ImageView addPicture(LinearLayout parent) {
        ImageView view = new ImageView(getContext());
        // 120 dp, the same size that showPicture asks the image loader for.
        int size = DensityUtil.dpToPx(getContext(), 120);
        parent.addView(view, new LinearLayout.LayoutParams(size, size));
        return view;
    }

    private TextView addTab(LinearLayout tabs, int title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setPadding(0, 0, 32, 0);
        // Every tab starts in the inactive colour.
        tab.setTextColor(getResources().getColor(R.color.tab_inactive_text));
        tabs.addView(tab);
        return tab;
    }

    /** Shows the post that ContentLoadTask loaded; the activity takes its title and menu. */
    public void init(BaseActivity activity, ActionItem item, HtmlPage page) {
        this.activity = activity;
        actionItem = item;
        detail = page;
        progressDialog = LoadingDialog.create(activity);
        // Set before the next lines, which call its onData through the activity's field.
        activity.loadCallback = new WeiboDetailCallback(this);
        activity.setCallback(new WeiboDetailRefreshCallback(this));
        activity.loadCallback.onData();
        // show reads detail, which the lines above have just set.
        show(page.content.html);
    }

    /** The post's parts go to their views; the lists start again with the comments tab. */
    private void show(String html) {
        // Only the body text comes from html; everything else comes from detail, so a loader
        // should store the new page with setDetail before calling render.
        HtmlPage.Content content = detail.content;
        showImage(avatar, content.post.user.avatarUrl, 40);
        name.setText(content.post.user.name);
        text.setText(Html.fromHtml(html));
        showPicture(picture, content.post.picture);
        // With no attachment the grey block is hidden and its views are left as they were.
        attachment.setVisibility(content.attachment == null ? View.GONE : View.VISIBLE);
        if (content.attachment != null) {
            bindRichText(this, content.attachment.segments, attachmentText);
            showPicture(attachmentPicture, content.attachment.picture);
        }
        // Tab 0 and null adapters drop the earlier post's lists, and the empty adapter clears its
        // rows before the comments tab is clicked.
        currentTab = 0;
        repostAdapter = commentAdapter = null;
        listView.setAdapter(null);
        // bind runs before performClick, so whatever handling it attaches to the tabs is in place
        // for that click.
        new DetailItemHolder(this, activity, content).bind(author, repostTab, commentTab, picture, attachmentPicture);
        commentTab.performClick();
    }

    private void showPicture(ImageView view, SourceItem source) {
        // A picture is shown only for a non-null source with a non-empty sourceId; otherwise its
        // view is hidden.
        boolean shown = source != null && source.sourceId.length() > 0;
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
        if (shown) showImage(view, source.sourceId, 120);
    }

    private void showImage(ImageView view, String image, int dp) {
        int size = DensityUtil.dpToPx(activity, dp);
        // The pixel size is sent in the image URL and also given to the loader as width and
        // height, so the server is asked for an image of the size it is shown at.
        activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, image, size, size), view,
                activity.defaultImage, size, size, null, 0);
    }

    /** Called by the loader's thread: the post is shown on the UI thread. */
    public static void render(final WeiboDetailPageView v, BaseActivity activity, final String html) {
        // Called from a loader thread, so the view work is posted to the main looper.
        v.handler.post(new Runnable() {
            public void run() {
                v.show(html);
            }
        });
    }

    /** The parts of a text, a mention linking to its user's action. */
    public static void bindRichText(WeiboDetailPageView v, ArrayList segments, TextView view) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (Object part : segments) {
            TextSegment segment = (TextSegment) part;
            int start = builder.length();
            builder.append(segment.text);
            // Example: the segments "Hi " (no action) and "@name" (with action) build "Hi @name",
            // with one span from 3 to 8 over "@name" alone; text with no action gets no span.
            if (segment.action != null) builder.setSpan(new UserLinkSpan(v, segment.action), start, builder.length(), 0);
        }
        view.setText(builder);
        // Without LinkMovementMethod the spans are drawn but taps on them do nothing.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Loads the post again (the menu's refresh). */
    public static void reload(WeiboDetailPageView v, BaseActivity activity) {
        // The dialog shows before the thread starts; showErrorDialog dismisses it on a refused
        // load.
        v.progressDialog.show();
        new Thread(v.loadRunnable).start();
    }

    /** A refused load: the server's actions, and a retry unless the server forbids it. */
    public void showErrorDialog(BaseActivity activity, ResponseResult result) {
        // The flag and the dialog are cleared first, so the page is not left looking busy behind
        // the choices.
        loading = false;
        progressDialog.dismiss();
        CharSequence[] items = result.choices(activity);
        // The listener gets the same items array that the dialog shows, so a tapped index can be
        // matched to its choice.
        new AlertDialog.Builder(activity).setTitle(result.message)
                .setItems(items, new ChoiceClickListener(this, result, activity, items)).show();
    }

    /** The list shows all its rows (MyListView), so a changed list only needs laying out again. */
    public void setListViewHeightBasedOnChildren(ListView list) {
        // Only a new layout pass is asked for; no heights are worked out here.
        list.requestLayout();
    }

    public static BaseActivity getActivity(WeiboDetailPageView v) {
        return v.activity;
    }

    public static ActionItem getActionItem(WeiboDetailPageView v) {
        return v.actionItem;
    }

    public static boolean isLoading(WeiboDetailPageView v) {
        return v.loading;
    }

    public static void setLoading(WeiboDetailPageView v, boolean loading) {
        v.loading = loading;
    }

    public static HtmlPage getDetail(WeiboDetailPageView v) {
        return v.detail;
    }

    public static void setDetail(WeiboDetailPageView v, HtmlPage detail) {
        v.detail = detail;
    }

    public static Handler getHandler(WeiboDetailPageView v) {
        return v.handler;
    }

    public static Dialog getProgressDialog(WeiboDetailPageView v) {
        return v.progressDialog;
    }

    public static Runnable getLoadRunnable(WeiboDetailPageView v) {
        return v.loadRunnable;
    }

    public static Runnable getLoadMoreTask(WeiboDetailPageView v) {
        return v.loadMoreTask;
    }

    public static byte getCurrentTab(WeiboDetailPageView v) {
        return v.currentTab;
    }

    public static void setCurrentTab(WeiboDetailPageView v, byte tab) {
        v.currentTab = tab;
    }

    public static TextView getRepostTabText(WeiboDetailPageView v) {
        return v.repostTab;
    }

    public static TextView getCommentTabText(WeiboDetailPageView v) {
        return v.commentTab;
    }

    public static DetailListAdapter getRepostAdapter(WeiboDetailPageView v) {
        return v.repostAdapter;
    }

    public static void setRepostAdapter(WeiboDetailPageView v, DetailListAdapter adapter) {
        v.repostAdapter = adapter;
    }

    public static DetailListAdapter getCommentAdapter(WeiboDetailPageView v) {
        return v.commentAdapter;
    }

    public static void setCommentAdapter(WeiboDetailPageView v, DetailListAdapter adapter) {
        v.commentAdapter = adapter;
    }

    public static ListView getListView(WeiboDetailPageView v) {
        return v.listView;
    }

    public static int getRepostPage(WeiboDetailPageView v) {
        return v.repostPage;
    }

    public static void setRepostPage(WeiboDetailPageView v, int page) {
        v.repostPage = page;
    }

    public static int getCommentPage(WeiboDetailPageView v) {
        return v.commentPage;
    }

    public static void setCommentPage(WeiboDetailPageView v, int page) {
        v.commentPage = page;
    }

    public static PostListResult getListResult(WeiboDetailPageView v) {
        return v.listResult;
    }

    public static void setListResult(WeiboDetailPageView v, PostListResult result) {
        v.listResult = result;
    }

    /** The post's id, which its lists are asked for by. */
    public static String getSourceId(WeiboDetailPageView v) {
        // detail is null until init, so a call before init throws a NullPointerException.
        return v.detail.content.sourceId;
    }
}
