/*
 * Builds a vertical frame: a title bar, a scrolling tab strip, and a body where the content
 * container, a hidden tip label and the menu bar overlap. It then picks one content view from the
 * launching Intent's extras and action type. Hosted views report back through onResult or
 * showResult, which set the title and the menu bar's actions. Those views may also register a
 * callback, an options menu helper and activity-result listeners here. switchTab and reload empty
 * the container and let ActionDispatcher fill it again for the chosen action. A swipe on the
 * container can start a ProgressTask; animateStep shifts the container by accumulated offsets, and
 * setAnimating(false) closes the screen once that offset reaches the screen width.
 */
package cn.zhui.client2718895;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client2718895.component.LayoutRelative;
import cn.zhui.client2718895.view.BaseMenuBar;
import cn.zhui.client2718895.view.CListFullView;
import cn.zhui.client2718895.view.CListGalleryView;
import cn.zhui.client2718895.view.CListGridImgTxtView;
import cn.zhui.client2718895.view.CListGridView;
import cn.zhui.client2718895.view.ActionView;
import cn.zhui.client2718895.view.CListView;
import cn.zhui.client2718895.view.CListMapView;
import cn.zhui.client2718895.view.WeShopFriendDynamicView;
import cn.zhui.client2718895.view.WeShopPersonalCenterView;
import cn.zhui.client2718895.view.WeShopAlbumCoverView;
import cn.zhui.client2718895.view.WeShopCommentListView;
import cn.zhui.client2718895.view.WeShopEvaluationView;
import cn.zhui.client2718895.view.CShakeView;
import cn.zhui.client2718895.view.CommodityDetailPageView;
import cn.zhui.client2718895.view.ContentShowView;
import cn.zhui.client2718895.view.InnerWebView;
import cn.zhui.client2718895.view.ModulePageView;
import cn.zhui.client2718895.view.PagedListView;
import cn.zhui.client2718895.view.PersonDetailPageView;
import cn.zhui.client2718895.view.WeShopFinishView;
import cn.zhui.client2718895.view.WeShopDetailPageView;
import cn.zhui.client2718895.view.WeShopLogisticView;
import cn.zhui.client2718895.view.WeShopMessageLastListView;
import cn.zhui.client2718895.view.WeShopMessageHistroyListView;
import cn.zhui.client2718895.view.WeShopMyOrderView;
import cn.zhui.client2718895.view.WeiboDetailPageView;
import cn.zhui.client2718895.view.WeShopShopHomeView;
import cn.zhui.client2718895.view.WeShopUserInfoView;
import cn.zhui.client2718895.view.WeShopCartView;
import cn.zhui.client2718895.view.WeShopOrderCartView;
import cn.zhui.client2718895.view.WeShopOrderSubmitView;
import cn.zhui.client2718895.view.WeShopReceiverAddressAddView;
import cn.zhui.client2718895.view.WeShopReceiverAddressDetailView;
import cn.zhui.client2718895.view.WeShopReceiverAddressMgtView;
import cn.zhui.client2718895.view.WeShopSelectCityView;
import unnamed.ActionCallback;
import unnamed.ActionDispatcher;
import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.ActionResult;
import unnamed.ActivityResultListener;
import unnamed.AlbumItem;
import unnamed.CommentListResponse;
import unnamed.ContentMenuHelper;
import unnamed.FinishClickListener;
import unnamed.HtmlPage;
import unnamed.ActionClickListener;
import unnamed.HideViewClickListener;
import unnamed.HideViewRunnable;
import unnamed.HtmlPage;
import unnamed.ImageLoader;
import unnamed.InnerItem;
import unnamed.KidsListResponse;
import unnamed.ItemDetailResult;
import unnamed.LastMessageResult;
import unnamed.LogisticResult;
import unnamed.MessageResult;
import unnamed.ModulePage;
import unnamed.OnDataCallback;
import unnamed.OrderResult;
import unnamed.ProgressTask;
import unnamed.QueryResult;
import unnamed.ShopHomeResponse;
import unnamed.ShopCartResult;
import unnamed.ReceiverAddress;
import unnamed.ReceiverInfo;
import unnamed.TabClickListener;
import unnamed.TitleBarView;
import unnamed.TouchDismissListener;
import unnamed.UserInfo;
import unnamed.UserInfoResult;

/**
 * The common screen frame: a title bar, tabs over the sibling actions, and the view that the
 * Intent's payload extra names, in a container that slides back on a rightward swipe.
 */
public class BaseActivity extends Activity {
    public ImageLoader imageLoader = new ImageLoader();
    public Object defaultImage = R.drawable.default_image;
    public Object defaultAvatar = R.drawable.default_avatar;
    /**
     * Display width in pixels, read at the start of onCreate. Subclasses such as AlbumActivity use
     * it after calling super.onCreate.
     */
    public int screenWidth;
    /**
     * The tip label built in onCreate, centred at the bottom over the content. switchTab writes
     * the new tab's title into it.
     */
    public View overlayView;
    /**
     * Set by setTitleText to dispatch the first title action. A later call with no actions leaves
     * the earlier handler in place.
     */
    public ActionHandler actionHandler;
    /**
     * userId is filled in onCreate from the saved login name, or left empty when none is saved.
     */
    public UserInfo userInfo = new UserInfo();
    // set by the shown view: how it shows its data
    public OnDataCallback loadCallback;
    public TitleBarView titleBar;
    public LayoutRelative container;
    public BaseMenuBar menuBar;
    // the shown view's options menu, when it has one
    public ContentMenuHelper menuHelper;
    // the shown view's load-more or reload, run from the menu
    private ActionCallback callback;
    /**
     * Listeners added by hosted views. onActivityResult hands every result to each of them, and
     * nothing here removes them.
     */
    private final ArrayList<ActivityResultListener> resultListeners = new ArrayList<ActivityResultListener>();
    /**
     * Bound to the main looper, so runnables posted from worker threads run on the UI thread where
     * views may be touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The action shown now. switchTab replaces it, and reload, onResult and showResult use
     * whichever is current.
     */
    private ActionItem item;
    /**
     * Holds the sibling actions behind the tabs. It is null when the Intent carries none, and then
     * no tabs are built.
     */
    private InnerItem innerItem;
    /**
     * One TextView per sibling action, added in index order, so child i stands for action i in
     * switchTab.
     */
    private LinearLayout tabs;
    /**
     * True while a slide runs. The container's swipe callback starts no second ProgressTask while
     * it is set.
     */
    private boolean animating;
    /**
     * Sum of all animateStep deltas, used as the container's horizontal translation. At or past
     * screenWidth, a finished slide closes the screen.
     */
    private int offset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before anything else, because the slide callback and subclasses after
        // super.onCreate rely on it.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new TitleBarView(this, this);
        // The back button closes the screen. The action button's listener gets this activity,
        // whose actionHandler setTitleText sets.
        titleBar.findViewById(R.id.title_back).setOnClickListener(new FinishClickListener(this));
        titleBar.findViewById(R.id.title_action).setOnClickListener(new ActionClickListener(this));
        root.addView(titleBar);
        tabs = new LinearLayout(this);
        // The tabs sit in a horizontal scroller, so many tabs scroll instead of being squeezed
        // into the width.
        HorizontalScrollView tabScroller = new HorizontalScrollView(this);
        tabScroller.addView(tabs);
        root.addView(tabScroller);
        RelativeLayout body = new RelativeLayout(this);
        container = new LayoutRelative(this);
        // The id lets other code find the container by R.id.content_container.
        container.setId(R.id.content_container);
        container.swipeable = true;
        container.setOnTouchListener(new TouchDismissListener(this));
        container.setCallback(new Runnable() {
            public void run() {
                // Skipped while a slide runs. The task gets the screen width and a step of a tenth
                // plus one: 720 and 73 on a 720-pixel screen. The plus one keeps the step above
                // zero on widths under 10.
                if (!animating) new ProgressTask(BaseActivity.this).execute(screenWidth, screenWidth / 10 + 1);
            }
        });
        body.addView(container, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // The tip is a translucent black label, hidden until switchTab shows it. A tap hides it at
        // once instead of waiting for the delayed hide.
        TextView tip = new TextView(this);
        tip.setBackgroundColor(0xCC000000);
        tip.setTextColor(Color.WHITE);
        tip.setPadding(24, 12, 24, 12);
        tip.setVisibility(View.GONE);
        tip.setOnClickListener(new HideViewClickListener(this));
        RelativeLayout.LayoutParams tipParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tipParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tipParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        body.addView(tip, tipParams);
        overlayView = tip;
        menuBar = new BaseMenuBar(this);
        // Added after the container and the tip, so the menu bar draws above both, at full size.
        body.addView(menuBar, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Height 0 with weight 1: the body takes whatever height the title bar and tab strip
        // leave.
        root.addView(body, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        // Empty string when no login name has been saved.
        userInfo.userId = getSharedPreferences("login", Context.MODE_PRIVATE).getString("username", "");
        Intent intent = getIntent();
        // Both extras may be missing, leaving item or innerItem null.
        item = (ActionItem) intent.getSerializableExtra("ActionItem");
        innerItem = (InnerItem) intent.getSerializableExtra("InnerItem");
        // With no item the title is empty. Passing null actions hides the title button.
        setTitleText(item == null ? "" : item.title, null);
        showTabs();
        View view = createView(intent);
        // createView returns null when no branch matches, and the container then stays empty.
        if (view != null) container.addView(view);
    }

    /** The view that the payload extra names, bound to its data. */
    private View createView(Intent intent) {
        // One params object, but each branch returns, so it is set on a single view only.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Branches are tested in order and the first match wins: an Intent with both ModulePage
        // and Message extras gets a ModulePageView. Tests on extras and tests on the action type
        // are interleaved, so moving a branch can change which view a given Intent gets.
        if (intent.hasExtra("ModulePage")) {
            ModulePageView view = new ModulePageView(this);
            view.setLayoutParams(params);
            view.bind(this, item, (ModulePage) intent.getSerializableExtra("ModulePage"));
            return view;
        }
        // hasExtra has already matched, so the false default is used only if the extra holds no
        // boolean.
        if (intent.hasExtra("buyok")) {
            WeShopFinishView view = new WeShopFinishView(this);
            view.setLayoutParams(params);
            view.setData(this, item, intent.getBooleanExtra("buyok", false));
            return view;
        }
        if (intent.hasExtra("Message")) {
            WeShopMessageHistroyListView view = new WeShopMessageHistroyListView(this);
            view.setLayoutParams(params);
            view.setData(this, (MessageResult) intent.getSerializableExtra("Message"), item);
            return view;
        }
        // A commodity action wins over a WeShopItemInfo extra, because this test comes first.
        if (item != null && item.actionType == ActionDispatcher.COMMODITY) {
            CommodityDetailPageView view = new CommodityDetailPageView(this);
            view.setLayoutParams(params);
            view.init(this, item, (HtmlPage) intent.getSerializableExtra("HtmlPageInfo"));
            return view;
        }
        if (intent.hasExtra("WeShopItemInfo")) {
            WeShopDetailPageView view = new WeShopDetailPageView(this);
            view.setLayoutParams(params);
            view.setData(this, item, (ItemDetailResult) intent.getSerializableExtra("WeShopItemInfo"));
            return view;
        }
        if (intent.hasExtra("LastMsgItemInfo")) {
            WeShopMessageLastListView view = new WeShopMessageLastListView(this);
            view.setLayoutParams(params);
            view.setData(this, (LastMessageResult) intent.getSerializableExtra("LastMsgItemInfo"));
            return view;
        }
        if (intent.hasExtra("LogisticInfo")) {
            WeShopLogisticView view = new WeShopLogisticView(this);
            view.setLayoutParams(params);
            view.setData(this, (LogisticResult) intent.getSerializableExtra("LogisticInfo"));
            return view;
        }
        if (item != null && item.actionType == ActionDispatcher.SHAKE) {
            CShakeView view = new CShakeView(this);
            view.setLayoutParams(params);
            view.setData(this, item);
            return view;
        }
        if (intent.hasExtra("HomePage")) {
            WeShopPersonalCenterView view = new WeShopPersonalCenterView(this);
            view.setLayoutParams(params);
            view.bindHomePage(this, item, (KidsListResponse) intent.getSerializableExtra("HomePage"));
            return view;
        }
        if (item != null && item.actionType == ActionDispatcher.MAP_LIST) {
            CListMapView view = new CListMapView(this);
            view.setLayoutParams(params);
            view.setData(this, item);
            return view;
        }
        if (item != null && item.actionType == ActionDispatcher.FRIEND_FEED) {
            WeShopFriendDynamicView view = new WeShopFriendDynamicView(this);
            view.setLayoutParams(params);
            view.setData(this);
            return view;
        }
        if (intent.hasExtra("ApiFormShowList")) {
            ActionView view = new ActionView(this);
            view.setLayoutParams(params);
            // ShareType falls back to 0 when the Intent lacks it.
            view.bind(this, item, (ActionResult) intent.getSerializableExtra("ApiFormShowList"), intent.getIntExtra("ShareType", 0));
            return view;
        }
        if (item != null && item.actionType == ActionDispatcher.MY_ORDERS) {
            WeShopMyOrderView view = new WeShopMyOrderView(this);
            view.setLayoutParams(params);
            view.setData(this, innerItem);
            return view;
        }
        if (intent.hasExtra("Comment")) {
            WeShopCommentListView view = new WeShopCommentListView(this);
            view.setLayoutParams(params);
            view.bind(this, item, (CommentListResponse) intent.getSerializableExtra("Comment"));
            return view;
        }
        if (item != null && item.actionType == ActionDispatcher.EVALUATION) {
            WeShopEvaluationView view = new WeShopEvaluationView(this);
            view.setLayoutParams(params);
            view.setData(this, item);
            return view;
        }
        if (intent.hasExtra("CoverInfo")) {
            WeShopAlbumCoverView view = new WeShopAlbumCoverView(this);
            view.setLayoutParams(params);
            // SelectedPics comes back null when the Intent lacks that extra.
            view.bind(this, (AlbumItem) intent.getSerializableExtra("CoverInfo"), intent.getParcelableArrayListExtra("SelectedPics"));
            return view;
        }
        // Post details and person details both need HtmlPageInfo; the action type decides between
        // them.
        if (intent.hasExtra("HtmlPageInfo") && item.actionType == ActionDispatcher.POST_DETAIL) {
            WeiboDetailPageView view = new WeiboDetailPageView(this);
            view.setLayoutParams(params);
            view.init(this, item, (HtmlPage) intent.getSerializableExtra("HtmlPageInfo"));
            return view;
        }
        if (intent.hasExtra("HtmlPageInfo") && item.actionType == ActionDispatcher.PERSON_DETAIL) {
            PersonDetailPageView view = new PersonDetailPageView(this);
            view.setLayoutParams(params);
            view.init(this, item, (HtmlPage) intent.getSerializableExtra("HtmlPageInfo"));
            return view;
        }
        if (intent.hasExtra("ShopHomeIndex")) {
            WeShopShopHomeView view = new WeShopShopHomeView(this);
            view.setLayoutParams(params);
            view.setup(this, item, (ShopHomeResponse) intent.getSerializableExtra("ShopHomeIndex"));
            return view;
        }
        if (intent.hasExtra("UserInfo")) {
            WeShopUserInfoView view = new WeShopUserInfoView(this);
            view.setLayoutParams(params);
            // PlusParams is null when the Intent lacks it.
            view.setUserInfo(this, (UserInfoResult) intent.getSerializableExtra("UserInfo"), intent.getStringExtra("PlusParams"));
            return view;
        }
        // The cart and the order cart carry the same ShopCartResult type. Only the extra's key
        // chooses between the two views.
        if (intent.hasExtra("ShopCartListInfo")) {
            WeShopCartView view = new WeShopCartView(this);
            view.setLayoutParams(params);
            view.setData(this, (ShopCartResult) intent.getSerializableExtra("ShopCartListInfo"));
            return view;
        }
        if (intent.hasExtra("OrderCartInfo")) {
            WeShopOrderCartView view = new WeShopOrderCartView(this);
            view.setLayoutParams(params);
            view.setData(this, (ShopCartResult) intent.getSerializableExtra("OrderCartInfo"));
            return view;
        }
        if (intent.hasExtra("WsOrderInfo")) {
            WeShopOrderSubmitView view = new WeShopOrderSubmitView(this);
            view.setLayoutParams(params);
            view.setData(this, (OrderResult) intent.getSerializableExtra("WsOrderInfo"));
            return view;
        }
        // The address book reads the ReceiverInfo extra as a ReceiverInfo. The detail branch below
        // reads the same key as a ReceiverAddress.
        if (item != null && item.actionType == ActionDispatcher.ADDRESS_BOOK) {
            WeShopReceiverAddressMgtView view = new WeShopReceiverAddressMgtView(this);
            view.setLayoutParams(params);
            view.bind(this, (ReceiverInfo) intent.getSerializableExtra("ReceiverInfo"));
            return view;
        }
        // Adding and modifying share one view, which reads its data straight from the Intent.
        if (item != null && (item.actionType == ActionDispatcher.ADDRESS_ADD || item.actionType == ActionDispatcher.ADDRESS_MODIFY)) {
            WeShopReceiverAddressAddView view = new WeShopReceiverAddressAddView(this);
            view.setLayoutParams(params);
            view.setData(this, intent);
            return view;
        }
        if (item != null && item.actionType == ActionDispatcher.ADDRESS_DETAIL) {
            WeShopReceiverAddressDetailView view = new WeShopReceiverAddressDetailView(this);
            view.setLayoutParams(params);
            view.setData(this, (ReceiverAddress) intent.getSerializableExtra("ReceiverInfo"));
            return view;
        }
        if (item != null && item.actionType == ActionDispatcher.REGION_PICKER) {
            WeShopSelectCityView view = new WeShopSelectCityView(this);
            view.setLayoutParams(params);
            view.setData(this, intent);
            return view;
        }
        // A true CList flag picks the plain list view before the content and link action types are
        // tested.
        if (intent.getBooleanExtra("CList", false)) {
            CListView view = new CListView(this);
            view.setLayoutParams(params);
            view.bind(this, item);
            return view;
        }
        if (item != null && (item.actionType == ActionDispatcher.CONTENT || item.actionType == ActionDispatcher.CONTENT_NO_TOOLBAR)) {
            ContentShowView view = new ContentShowView(this);
            view.setLayoutParams(params);
            view.init(this, item, (HtmlPage) intent.getSerializableExtra("HtmlPageInfo"));
            return view;
        }
        if (item != null && item.actionType == ActionDispatcher.LINK) {
            InnerWebView view = new InnerWebView(this);
            view.setLayoutParams(params);
            view.bind(this, item);
            return view;
        }
        // Last resort, the list kinds. Layout params are set only when a view came back.
        View list = createListView(this, item);
        if (list != null) list.setLayoutParams(params);
        return list;
    }

    /** The list screen of an action of a list kind (ActionDispatcher.FEED_LIST...), bound to it; else null. */
    public static View createListView(BaseActivity activity, ActionItem item) {
        // A null item maps to kind 0, so the comparisons below need no null check.
        int kind = item == null ? 0 : item.actionType;
        // Feed lists get their own full view and return at once.
        if (kind == ActionDispatcher.FEED_LIST) {
            CListFullView view = new CListFullView(activity);
            view.bind(activity, item);
            return view;
        }
        // Grid, image-text grid and gallery lists are built as PagedListView. Any other kind
        // leaves view null, and null is returned.
        PagedListView view = kind == ActionDispatcher.GRID_LIST ? new CListGridView(activity)
                : kind == ActionDispatcher.GRID_TEXT_LIST ? new CListGridImgTxtView(activity)
                : kind == ActionDispatcher.GALLERY_LIST ? new CListGalleryView(activity) : null;
        if (view != null) view.bind(activity, item);
        return view;
    }

    private void showTabs() {
        // Tabs need an innerItem that asks for them. A single action gets no strip either, since
        // fewer than two returns here.
        ArrayList<ActionItem> actions = innerItem == null || !innerItem.showTabs ? null : innerItem.getActions();
        if (actions == null || actions.size() < 2) return;
        for (int i = 0; i < actions.size(); i++) {
            TextView tab = new TextView(this);
            tab.setText(actions.get(i).title);
            tab.setPadding(24, 12, 24, 12);
            // The tab whose action id equals the current item's id starts selected. With a null
            // item, none is selected.
            tab.setSelected(item != null && actions.get(i).getId().equals(item.getId()));
            tab.setBackgroundResource(R.drawable.tab_background);
            // Each listener gets its tab's position, which is also the action index switchTab
            // takes.
            tab.setOnClickListener(new TabClickListener(this, i));
            tabs.addView(tab);
        }
    }

    /** Shows the title; the title button runs the first of the given actions. */
    public void setTitleText(String title, ArrayList actions) {
        titleBar.infoText.setText(title);
        // Only the first action is used. The list is raw, so the element is cast to ActionItem. A
        // null or empty list hides the button.
        final ActionItem first = actions == null || actions.isEmpty() ? null : (ActionItem) actions.get(0);
        titleBar.findViewById(R.id.title_action).setVisibility(first == null ? View.GONE : View.VISIBLE);
        if (first != null) {
            ((TextView) titleBar.findViewById(R.id.title_action)).setText(first.title);
            // Replaced only when there is an action. After a call with none, the handler from an
            // earlier call stays set while the button is hidden.
            actionHandler = new ActionHandler() {
                public void handle() {
                    ActionDispatcher.dispatch(BaseActivity.this, first, null);
                }
            };
        }
    }

    /** A list's page arrived: its title and menu become the screen's. */
    public void onResult(QueryResult result) {
        // An empty title keeps the current one; result.title must not be null here.
        if (result.title.length() > 0) setTitleText(result.title, null);
        // The menu bar gets the current item, the result's actions and its title, even when the
        // title is empty.
        menuBar.setActions(item, result.actions, result.title);
    }

    /** A page of the shown view arrived: its title and menu become the screen's. */
    public void showResult(HtmlPage page) {
        // Same rule as onResult, for a page: an empty title keeps the current title, and the menu
        // bar still takes the page's actions.
        if (page.title.length() > 0) setTitleText(page.title, null);
        menuBar.setActions(item, page.actions, page.title);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Without a helper the platform default decides. With one, returning true shows the menu
        // the helper filled.
        if (menuHelper == null) return super.onCreateOptionsMenu(menu);
        menuHelper.applyMenu(menu);
        return true;
    }

    /** Loads action index of the sibling actions into this screen, in place of the current view. */
    public void switchTab(int index, boolean animate) {
        // innerItem must be set. That holds whenever tabs exist, because showTabs builds them only
        // from it.
        ArrayList<ActionItem> actions = innerItem.getActions();
        // An out-of-range index is ignored, leaving selection, item and content unchanged.
        if (index < 0 || index >= actions.size()) return;
        // Child i is action i, since showTabs added the tabs in order.
        for (int i = 0; i < tabs.getChildCount(); i++) tabs.getChildAt(i).setSelected(i == index);
        // item is replaced, so reload, onResult and showResult use the new action from here on.
        item = actions.get(index);
        setTitleText(item.title, null);
        // The old view is removed before the dispatch adds the new one into the container.
        container.removeAllViews();
        ActionDispatcher.dispatch(this, item, innerItem, container, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        if (animate) {
            ((TextView) overlayView).setText(item.title);
            // Shown for 1500 ms, then HideViewRunnable runs. A tap on the tip hides it sooner.
            overlayView.setVisibility(View.VISIBLE);
            handler.postDelayed(new HideViewRunnable(this), 1500);
        }
    }

    /** Loads the screen's action again, in place of the current view. */
    public void reload() {
        // Clears the old view's callback first, so nothing can run it for a view about to be
        // removed. The new view may set its own.
        callback = null;
        container.removeAllViews();
        ActionDispatcher.dispatch(this, item, innerItem, container, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    public void setCallback(ActionCallback callback) {
        this.callback = callback;
    }

    public ActionCallback getCallback() {
        return callback;
    }

    /** A touch on the content: the keyboard goes away. */
    public void onTouchContent() {
        View focus = getCurrentFocus();
        if (focus != null)
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    public void addActivityResultListener(ActivityResultListener listener) {
        resultListeners.add(listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Iterates over a copy, so a listener that adds another during the loop causes no
        // ConcurrentModificationException. A listener added that way gets only later results.
        for (ActivityResultListener listener : new ArrayList<ActivityResultListener>(resultListeners))
            listener.onActivityResult(requestCode, resultCode, data);
    }

    /** The slide back ends: a screen slid out entirely is closed. */
    public static void setAnimating(BaseActivity activity, boolean animating) {
        activity.animating = animating;
        // On a 720-pixel screen, once the offsets sum to 720 or more, the screen closes when the
        // slide ends. A shorter slide leaves the container shifted by its offset.
        if (!animating && activity.offset >= activity.screenWidth) activity.finish();
    }

    /** The main thread's handler, to which the screen's workers post. */
    public static Handler getHandler(BaseActivity activity) {
        return activity.handler;
    }

    public static void animateStep(BaseActivity activity, int delta) {
        // Offsets accumulate. Steps of 73 on a 720-pixel screen reach 730 after ten calls, and a
        // negative delta moves the container back.
        activity.offset += delta;
        activity.container.setTranslationX(activity.offset);
    }
}
