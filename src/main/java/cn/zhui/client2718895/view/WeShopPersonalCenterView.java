/*
 * Builds a user's home page in code: a header row with a page label, a status text and a spinner,
 * then a row of three tab buttons and a refresh button, then one list with a "more" footer that
 * the three tabs take turns filling. Each tab keeps its own items, adapter and page counters.
 * showTab swaps the tab's adapter in, while refresh and loadMore adjust that tab's counter and
 * flags before load starts the tab's loader on a new thread. Code holding only the view reaches
 * its state through the static accessors and gets back to the UI thread through the main-looper
 * handler. bindHomePage must run before any tab, refresh or more click, since load shows the
 * dialog it creates.
 */
package cn.zhui.client2718895.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.R;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.KidsAdapter;
import unnamed.KidsListResponse;
import unnamed.LoadingDialog;
import unnamed.PersonalCenterAdapter;
import unnamed.PersonalCenterKidsLoadTask;
import unnamed.PersonalCenterLoadTask;
import unnamed.PersonalCenterLoader2;
import unnamed.PersonalCenterOtherLoadTask;
import unnamed.PersonalCenterHideTask;
import unnamed.PersonalCenterRefreshTask;
import unnamed.UserInfo;

/**
 * A user's home page: a header loaded from the server, and three lists under tabs (the main list,
 * "kids" and "other"), each paged on its own: "more" appends its next page, refresh reloads page 1.
 */
public class WeShopPersonalCenterView extends LinearLayout {
    /** The list the tabs share; it knows whether the shown list is at its last page. */
    public static class PageListView extends ListView {
        /**
         * showTab works this out from the shown tab's page and total, e.g. page 3 of 3 gives true;
         * loadMore returns at once while it is true.
         */
        public boolean isLastPage;

        public PageListView(Context context) {
            super(context);
        }
    }

    /** The header's load: its request, whether it came, the label's page number and its data. */
    public static class PageState {
        /**
         * bindHomePage sets its url from the action's parameter; the other fields are set nowhere
         * in this class and are reached through getPageState.
         */
        public final Request request = new Request();
        public boolean loaded;
        public int pageNumber = 1;
        public Object data;
    }

    public static class Request {
        public String url = "";
    }

    /** The tabs' lists are asked for with the user's query ("&hpUid=") and their "&kid=". */
    public static class KidsQuery {
        /**
         * Holds the action's parameter string, copied in by bindHomePage.
         */
        public String baseUrl = "";
    }

    private BaseActivity activity;
    private ActionItem action;
    /**
     * Bound to the main looper, so runnables posted from loader threads run on the thread where
     * views may be touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LoadingDialog loadingDialog;
    private final PageState pageState = new PageState();
    private final KidsQuery kidsQuery = new KidsQuery();
    private final TextView pageLabel, statusView, emptyView;
    private final ProgressBar loadingView;
    private final PageListView listView;
    /**
     * The shown tab: 0 is the main list, 1 kids, 2 other; it picks the adapter, counters and
     * loader in showTab, refresh, loadMore and load.
     */
    private int tab;
    // the main list
    private KidsListResponse response;
    private final ArrayList<Object> items = new ArrayList<Object>();
    /**
     * buildDisplayItems refills this same instance in place; setDisplayItems replaces it.
     */
    private ArrayList<Object> displayItems = new ArrayList<Object>();
    private PersonalCenterAdapter adapter;
    /**
     * pageCount stays 0 until setPageCount is called, and showTab compares the two to set
     * isLastPage.
     */
    private int currentPage = 1, pageCount;
    /**
     * Set by a refresh of the main tab and read through isRefreshing; only setRefreshing clears
     * it.
     */
    private boolean refreshing;
    // the "kids" and "other" tabs
    private KidsListResponse kidsResponse, otherResponse;
    private ArrayList<KidsListResponse.Kid> kidsItems = new ArrayList<KidsListResponse.Kid>();
    private ArrayList<KidsListResponse.Kid> otherItems = new ArrayList<KidsListResponse.Kid>();
    private KidsAdapter kidsAdapter, otherAdapter;
    /**
     * Pages start at 1 and totals at 0; the totals change only through setKidsTotal and
     * setOtherTotal.
     */
    private int kidsPage = 1, kidsTotal, otherPage = 1, otherTotal;
    /**
     * Set by a refresh of the kids or other tab, never the main one, and read through isListSetUp.
     */
    private boolean listSetUp;

    public WeShopPersonalCenterView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        pageLabel = new TextView(context);
        pageLabel.setId(R.id.pc_page_label);
        header.addView(pageLabel);
        statusView = new TextView(context);
        statusView.setId(R.id.pc_status);
        statusView.setPadding(16, 0, 16, 0);
        header.addView(statusView);
        loadingView = new ProgressBar(context);
        header.addView(loadingView, new LayoutParams(48, 48));
        addView(header);
        LinearLayout tabs = new LinearLayout(context);
        // The fourth id and name make the refresh button; the loop index, captured as a final copy
        // for the listener, sends 0 to 2 to showTab and 3 to refresh.
        int[] ids = {R.id.pc_tab_main, R.id.pc_tab_kids, R.id.pc_tab_other, R.id.pc_refresh};
        int[] names = {R.string.pc_tab_main, R.string.pc_tab_kids, R.string.pc_tab_other, R.string.pc_refresh};
        for (int i = 0; i < ids.length; i++) {
            final int index = i;
            TextView button = new TextView(context);
            button.setId(ids[i]);
            button.setText(names[i]);
            button.setPadding(24, 16, 24, 16);
            button.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    if (index < 3) showTab(index);
                    else refresh();
                }
            });
            tabs.addView(button);
        }
        addView(tabs);
        listView = new PageListView(context);
        TextView more = new TextView(context);
        more.setId(R.id.pc_more);
        more.setText(R.string.pc_more);
        more.setPadding(24, 24, 24, 24);
        more.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                loadMore();
            }
        });
        // Added before any setAdapter call, which ListView on older platforms requires; since one
        // ListView serves all three tabs, the footer sits under each tab's list.
        listView.addFooterView(more);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only Kid rows dispatch their action to the activity; any other item, null
                // included, is ignored.
                Object item = parent.getItemAtPosition(position);
                if (item instanceof KidsListResponse.Kid)
                    ActionDispatcher.dispatch(activity, ((KidsListResponse.Kid) item).action, null);
            }
        });
        // The list and the empty text both have height 0 and weight 1, and showTab hides one of
        // them, so the visible one fills the rest of the screen.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        emptyView = new TextView(context);
        emptyView.setId(R.id.pc_empty);
        emptyView.setText(R.string.pc_empty);
        emptyView.setPadding(24, 24, 24, 24);
        emptyView.setVisibility(GONE);
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /** Shows the home page that HomePageLoadTask found: its header and main list load. */
    public void bindHomePage(BaseActivity activity, ActionItem item, KidsListResponse homePage) {
        // activity and loadingDialog are set before showTab(0) below, which reaches load and shows
        // the dialog while the main adapter is still null.
        this.activity = activity;
        action = item;
        response = homePage;
        loadingDialog = LoadingDialog.create(activity);
        kidsQuery.baseUrl = item.actionParam;
        // With an actionParam of a=1, the request becomes "/weshop/user/WsPersonalCenter." plus
        // the page extension plus "?a=1".
        pageState.request.url = "/weshop/user/WsPersonalCenter." + unnamed.UrlBuilder.pageExtension + "?" + item.actionParam;
        activity.addActivityResultListener(new unnamed.ActivityResultListener() {
            public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
                // Any activity result, whatever its codes, queues a reload of this view on the
                // main thread.
                handler.post(new unnamed.PersonalCenterReloadTask(WeShopPersonalCenterView.this));
            }
        });
        // Posted rather than run here, so it runs only after bindHomePage and the first showTab
        // have returned.
        handler.post(new PersonalCenterRefreshTask(this));
        showTab(0);
    }

    /** Shows a tab's list; one that has not loaded yet loads its first page. */
    private void showTab(int index) {
        tab = index;
        // A null adapter means none has been set for this tab yet, so the list is emptied and load
        // fetches the tab's current page; list and empty-view visibility stay as they were.
        android.widget.ListAdapter shown = index == 0 ? adapter : index == 1 ? kidsAdapter : otherAdapter;
        listView.setAdapter(shown);
        if (shown == null) {
            load();
            return;
        }
        int count = index == 0 ? items.size() : index == 1 ? kidsItems.size() : otherItems.size();
        // For example, a kids tab at page 2 of 5 lets "more" load; a tab with no items shows the
        // empty text in place of the list.
        listView.isLastPage = index == 0 ? currentPage == pageCount : index == 1 ? kidsPage == kidsTotal : otherPage == otherTotal;
        listView.setVisibility(count > 0 ? VISIBLE : GONE);
        emptyView.setVisibility(count > 0 ? GONE : VISIBLE);
    }

    /** Page 1 of the shown tab again, in place of its list. */
    private void refresh() {
        // The main tab marks refreshing and the others mark listSetUp; load itself looks only at
        // tab, so the flags are readable only through isRefreshing and isListSetUp.
        if (tab == 0) {
            currentPage = 1;
            refreshing = true;
        } else {
            if (tab == 1) kidsPage = 1;
            else otherPage = 1;
            listSetUp = true;
        }
        load();
    }

    /** The next page of the shown tab, appended; nothing past the last page. */
    private void loadMore() {
        // The counter is raised before load, so the page now stored is the one to fetch; e.g.
        // kidsPage 2 becomes 3.
        if (listView.isLastPage) return;
        if (tab == 0) currentPage++;
        else if (tab == 1) kidsPage++;
        else otherPage++;
        load();
    }

    private void load() {
        // The dialog is shown on the calling thread, then the tab's loader runs on a new thread;
        // each call starts another thread.
        loadingDialog.show();
        new Thread(tab == 0 ? new PersonalCenterLoader2(this) : tab == 1 ? new PersonalCenterKidsLoadTask(this)
                : new PersonalCenterOtherLoadTask(this)).start();
    }

    /** Loads the header; the loading view hides once it is done. */
    public static void loadPersonalCenter(final WeShopPersonalCenterView view) {
        // The spinner is shown on the calling thread; the load task runs to its end on the worker,
        // and only then is the hide task posted to the main thread.
        view.loadingView.setVisibility(VISIBLE);
        new Thread(new Runnable() {
            public void run() {
                new PersonalCenterLoadTask(view).run();
                view.handler.post(new PersonalCenterHideTask(view));
            }
        }).start();
    }

    /** The rows to show for the gathered entries, rebuilt in the list that the adapter holds. */
    public static ArrayList<Object> buildDisplayItems(WeShopPersonalCenterView view, ArrayList<Object> items) {
        // Refilled in place, so an adapter holding this same instance sees the new rows; passing
        // displayItems itself as items leaves it empty, because clear runs before addAll.
        view.displayItems.clear();
        view.displayItems.addAll(items);
        return view.displayItems;
    }


    /**
     * These static accessors give code that holds only this view its activity, views and state;
     * views must be changed on the main thread, which getHandler posts to.
     */
    public static BaseActivity getActivity(WeShopPersonalCenterView view) {
        return view.activity;
    }

    public static UserInfo getUserInfo(WeShopPersonalCenterView view) {
        // Throws a NullPointerException if called before bindHomePage, while activity is still
        // null.
        return view.activity.userInfo;
    }

    public static ActionItem getAction(WeShopPersonalCenterView view) {
        return view.action;
    }

    public static Handler getHandler(WeShopPersonalCenterView view) {
        return view.handler;
    }


    public static LoadingDialog getLoadingDialog(WeShopPersonalCenterView view) {
        return view.loadingDialog;
    }


    public static PageListView getListView(WeShopPersonalCenterView view) {
        return view.listView;
    }

    public static TextView getEmptyView(WeShopPersonalCenterView view) {
        return view.emptyView;
    }

    public static PageState getPageState(WeShopPersonalCenterView view) {
        return view.pageState;
    }

    public static TextView getPageLabel(WeShopPersonalCenterView view) {
        return view.pageLabel;
    }

    public static TextView getStatusView(WeShopPersonalCenterView view) {
        return view.statusView;
    }

    public static ProgressBar getLoadingView(WeShopPersonalCenterView view) {
        return view.loadingView;
    }

    public static KidsQuery getKidsQuery(WeShopPersonalCenterView view) {
        return view.kidsQuery;
    }

    public static int getCurrentPage(WeShopPersonalCenterView view) {
        return view.currentPage;
    }


    /**
     * The page the main loader fetches; refresh resets it to 1 and loadMore raises it.
     */
    public static void setCurrentPage(WeShopPersonalCenterView view, int page) {
        view.currentPage = page;
    }

    public static int getPageCount(WeShopPersonalCenterView view) {
        return view.pageCount;
    }

    /**
     * Together with currentPage, this decides isLastPage the next time showTab runs.
     */
    public static void setPageCount(WeShopPersonalCenterView view, int count) {
        view.pageCount = count;
    }

    public static void setResponse(WeShopPersonalCenterView view, KidsListResponse response) {
        view.response = response;
    }

    public static ArrayList<Object> getItems(WeShopPersonalCenterView view) {
        return view.items;
    }

    public static ArrayList<Object> getDisplayItems(WeShopPersonalCenterView view) {
        return view.displayItems;
    }

    /**
     * From then on, buildDisplayItems fills the new list, not the old one.
     */
    public static void setDisplayItems(WeShopPersonalCenterView view, ArrayList<Object> items) {
        view.displayItems = items;
    }

    public static PersonalCenterAdapter getAdapter(WeShopPersonalCenterView view) {
        return view.adapter;
    }

    /**
     * Once set, showTab(0) shows this adapter instead of starting a load.
     */
    public static void setAdapter(WeShopPersonalCenterView view, PersonalCenterAdapter adapter) {
        view.adapter = adapter;
    }

    public static boolean isRefreshing(WeShopPersonalCenterView view) {
        return view.refreshing;
    }

    public static void setRefreshing(WeShopPersonalCenterView view, boolean refreshing) {
        view.refreshing = refreshing;
    }

    public static boolean isListSetUp(WeShopPersonalCenterView view) {
        return view.listSetUp;
    }

    public static void setListSetUp(WeShopPersonalCenterView view, boolean setUp) {
        view.listSetUp = setUp;
    }

    public static void applyKidsResponse(WeShopPersonalCenterView view, KidsListResponse response) {
        view.kidsResponse = response;
    }

    public static int getKidsPage(WeShopPersonalCenterView view) {
        return view.kidsPage;
    }

    public static void setKidsPage(WeShopPersonalCenterView view, int page) {
        view.kidsPage = page;
    }

    public static int getKidsTotal(WeShopPersonalCenterView view) {
        return view.kidsTotal;
    }

    public static void setKidsTotal(WeShopPersonalCenterView view, int total) {
        view.kidsTotal = total;
    }

    public static ArrayList<KidsListResponse.Kid> getKidsItems(WeShopPersonalCenterView view) {
        return view.kidsItems;
    }

    /**
     * Replaces the instance; showTab counts whichever list is set here.
     */
    public static void setKidsItems(WeShopPersonalCenterView view, ArrayList<KidsListResponse.Kid> items) {
        view.kidsItems = items;
    }

    public static KidsAdapter getKidsAdapter(WeShopPersonalCenterView view) {
        return view.kidsAdapter;
    }

    /**
     * Once this is non-null, showTab(1) shows the adapter instead of loading again.
     */
    public static void setKidsAdapter(WeShopPersonalCenterView view, KidsAdapter adapter) {
        view.kidsAdapter = adapter;
    }

    public static void applyOtherResponse(WeShopPersonalCenterView view, KidsListResponse response) {
        view.otherResponse = response;
    }

    public static int getOtherPage(WeShopPersonalCenterView view) {
        return view.otherPage;
    }

    public static void setOtherPage(WeShopPersonalCenterView view, int page) {
        view.otherPage = page;
    }

    public static int getOtherTotal(WeShopPersonalCenterView view) {
        return view.otherTotal;
    }

    public static void setOtherTotal(WeShopPersonalCenterView view, int total) {
        view.otherTotal = total;
    }

    public static ArrayList<KidsListResponse.Kid> getOtherItems(WeShopPersonalCenterView view) {
        return view.otherItems;
    }

    public static void setOtherItems(WeShopPersonalCenterView view, ArrayList<KidsListResponse.Kid> items) {
        view.otherItems = items;
    }

    public static KidsAdapter getOtherAdapter(WeShopPersonalCenterView view) {
        return view.otherAdapter;
    }

    /**
     * Once this is non-null, showTab(2) shows the adapter instead of loading again.
     */
    public static void setOtherAdapter(WeShopPersonalCenterView view, KidsAdapter adapter) {
        view.otherAdapter = adapter;
    }
}
