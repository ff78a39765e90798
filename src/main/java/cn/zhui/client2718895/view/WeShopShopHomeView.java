/*
 * Builds a bar with a category button and a search box over a list with a "more" footer, the
 * category panel laid over the list, and loads the shop's items a page at a time on worker
 * threads. search resets the paging and the collected items, then starts a loader; the footer
 * click raises currentPage and starts a loader with the stored category, tag and keywords.
 * Loaders, runnables and listeners elsewhere read and update this state (page count, adapter,
 * refreshing flag, item lists) through the static accessors. setup creates the progress dialog, so
 * it must run before search or a footer click.
 */
package cn.zhui.client2718895.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.R;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ActivityResultListener;
import unnamed.DismissDialogClickListener2;
import unnamed.LoadingDialog;
import unnamed.ResetSearchTouchListener;
import unnamed.SearchBoxTouchListener;
import unnamed.SearchEditorActionListener;
import unnamed.SearchItemsLoader;
import unnamed.SearchLayoutParamsRunnable;
import unnamed.ShopHomeInitRunnable;
import unnamed.ShopHomeRefreshRunnable;
import unnamed.ShopHomeResponse;
import unnamed.ShopItemsAdapter;
import unnamed.ShopSearchPanel;
import unnamed.ShopSearchResponse;
import unnamed.ShowKeyboardTask;

/**
 * A shop's home: a search box and a category panel over the shop's items, 20 a page. A search
 * from the box or a category lists page 1; "more" appends the next page; returning from an item
 * loads the last search again.
 */
public class WeShopShopHomeView extends LinearLayout
        implements View.OnClickListener, AdapterView.OnItemClickListener, ActivityResultListener {
    private BaseActivity activity;
    private ActionItem actionItem;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private LoadingDialog progressDialog;
    private final EditText searchEdit;
    private final View categoryButton;
    private final ItemListView listView;
    private final ShopSearchPanel searchPanel;
    private ShopItemsAdapter adapter;
    /**
     * Emptied by each search; the loaders reach it through getAllItems.
     */
    private final ArrayList<Object> allItems = new ArrayList<Object>();
    /**
     * Replaced as a whole through setDisplayItems.
     */
    private List displayItems = new ArrayList<Object>();
    private long categoryId;
    /**
     * Only read and written through its static accessors; search keeps its keywords in searched,
     * so the two can differ.
     */
    private String keywords = "";
    private String tag = "";
    // the keywords of the last search, which a reload repeats
    private String searched = "";
    /**
     * Once set, a tap on the box does nothing more until setEditing clears it.
     */
    private boolean editing;
    private boolean newSearch;
    // set while "more" loads: the next page is shown after the pages before it
    private boolean refreshing;
    /**
     * Starts at 1, is set back to 1 by search and goes up by one on each accepted footer click.
     */
    private int currentPage = 1;
    private int pageCount;

    /** The item list, which knows whether its last page is shown. */
    public static class ItemListView extends ListView {
        /**
         * While true the footer click loads nothing.
         */
        public boolean lastPage;

        public ItemListView(Context context) {
            super(context);
        }
    }

    public WeShopShopHomeView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        RelativeLayout bar = new RelativeLayout(context);
        bar.setOnTouchListener(new ResetSearchTouchListener(this));
        Button category = new Button(context);
        category.setId(R.id.shop_category_button);
        category.setText(R.string.shop_categories);
        category.setOnClickListener(this);
        bar.addView(category);
        categoryButton = category;
        searchEdit = new EditText(context);
        searchEdit.setId(R.id.shop_search_edit);
        searchEdit.setHint(R.string.shop_search_hint);
        searchEdit.setSingleLine(true);
        searchEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Not focusable at first, so a tap reaches onClick instead of focusing the box; onClick
        // makes it focusable.
        searchEdit.setFocusable(false);
        searchEdit.setOnClickListener(this);
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        RelativeLayout.LayoutParams boxParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The box sits right of the category button, which is why the button's id is set before
        // this rule is added.
        boxParams.addRule(RelativeLayout.RIGHT_OF, R.id.shop_category_button);
        bar.addView(searchEdit, boxParams);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // the frame keeps the focus that the box gives up, so that the keyboard can be hidden
        setFocusableInTouchMode(true);
        RelativeLayout body = new RelativeLayout(context);
        listView = new ItemListView(context);
        listView.setId(R.id.shop_item_list);
        listView.setOnItemClickListener(this);
        listView.setOnTouchListener(new SearchBoxTouchListener(this));
        TextView more = new TextView(context);
        more.setId(R.id.shop_more);
        more.setText(R.string.actionloadmore);
        more.setPadding(24, 24, 24, 24);
        more.setOnClickListener(this);
        // Added as not selectable, so the footer never reaches onItemClick; its taps go to the
        // last branch of onClick.
        listView.addFooterView(more, null, false);
        body.addView(listView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Added after the list in the same RelativeLayout, so the panel is drawn over the list's
        // top.
        searchPanel = new ShopSearchPanel(this, context);
        body.addView(searchPanel, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /** Shows the shop of the action: its categories in the panel and its items. */
    public void setup(BaseActivity activity, ActionItem item, ShopHomeResponse home) {
        this.activity = activity;
        this.actionItem = item;
        progressDialog = LoadingDialog.create(activity);
        // An empty shop name leaves the activity's title as it was.
        if (home.name.length() > 0) activity.setTitleText(home.name, null);
        searchPanel.setGroups(activity, home.categories);
        // Without this, onActivityResult is never called and returning from an item would not
        // reload.
        activity.addActivityResultListener(this);
        requestFocus();
        // The first load is posted, so it runs after the current layout pass on the main thread.
        uiHandler.post(new ShopHomeInitRunnable(this));
    }

    /** Lists page 1 of the items of the category (0: all) that hold the keywords. */
    public void search(long categoryId, String tag, String keywords) {
        this.categoryId = categoryId;
        this.tag = tag;
        // Kept so that the footer click and reload repeat these keywords.
        searched = keywords;
        currentPage = 1;
        allItems.clear();
        // Cleared so that this page 1 is shown on its own rather than after pages loaded before.
        refreshing = false;
        // Shown before the thread starts; while it shows, a footer click is ignored.
        progressDialog.show();
        new Thread(new SearchItemsLoader(this, categoryId, tag, keywords)).start();
    }

    /** The box gave its focus up with nowhere for it to go (touch mode): the frame takes it. */
    @Override
    public void clearChildFocus(View child) {
        // The parent clears its focus first; only then does the frame ask for the focus.
        super.clearChildFocus(child);
        requestFocus();
    }

    @Override
    public void onClick(View v) {
        // The footer is the only other view with this listener, so any other view reaching here is
        // the footer.
        if (v == categoryButton) {
            searchPanel.show();
        } else if (v == searchEdit) {
            // the box widens, takes the focus, and the keyboard follows (once: a tap toggles it)
            if (editing) return;
            editing = true;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) searchEdit.getLayoutParams();
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            // The wider layout params are applied later on the main thread through the posted
            // runnable.
            uiHandler.post(new SearchLayoutParamsRunnable(this, params));
            searchEdit.setFocusable(true);
            searchEdit.setFocusableInTouchMode(true);
            searchEdit.requestFocus();
            // The keyboard task waits 300 ms on the Timer's own thread, so the box's focus can
            // settle first.
            new Timer().schedule(new ShowKeyboardTask(this), 300);
        } else if (!listView.lastPage && !progressDialog.isShowing()) {
            // "more": the next page of the last search
            refreshing = true;
            // Example: after page 1 a tap sets currentPage to 2 and asks the loader for page 2
            // with the stored categoryId, tag and searched keywords; a second tap while the dialog
            // is still showing is dropped by the condition above.
            currentPage++;
            progressDialog.show();
            new Thread(new SearchItemsLoader(this, categoryId, tag, searched)).start();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
        // Each row's item must be a ShopSearchResponse.Item; its action is passed on with null as
        // the last argument.
        ActionDispatcher.dispatch(activity, ((ShopSearchResponse.Item) parent.getItemAtPosition(position)).action, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 60234 reloads; the result code and data are not looked at.
        if (requestCode == 60234) uiHandler.post(new ShopHomeRefreshRunnable(this));
    }

    public static List buildDisplayItems(WeShopShopHomeView v, List items) {
        // Ignores v and returns a new ArrayList holding the same elements, so later changes to the
        // given list do not change the returned one.
        return new ArrayList<Object>(items);
    }

    public static void reload(WeShopShopHomeView v) {
        // Starts again from page 1 with the stored category, tag and searched keywords, so the
        // pages loaded by "more" are dropped.
        v.search(v.categoryId, v.tag, v.searched);
    }

    public static void showMessage(WeShopShopHomeView v, BaseActivity activity, String message) {
        // The dialog's OK button goes to a listener that holds this view.
        new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(R.string.ok, new DismissDialogClickListener2(v)).show();
    }

    public static BaseActivity getActivity(WeShopShopHomeView v) {
        return v.activity;
    }

    public static ActionItem getActionItem(WeShopShopHomeView v) {
        return v.actionItem;
    }

    public static EditText getSearchEdit(WeShopShopHomeView v) {
        return v.searchEdit;
    }

    public static ShopSearchPanel getSearchPanel(WeShopShopHomeView v) {
        return v.searchPanel;
    }

    public static ItemListView getListView(WeShopShopHomeView v) {
        return v.listView;
    }

    public static LoadingDialog getProgressDialog(WeShopShopHomeView v) {
        return v.progressDialog;
    }

    public static Handler getUiHandler(WeShopShopHomeView v) {
        return v.uiHandler;
    }

    public static ShopItemsAdapter getAdapter(WeShopShopHomeView v) {
        return v.adapter;
    }

    public static void setAdapter(WeShopShopHomeView v, ShopItemsAdapter adapter) {
        v.adapter = adapter;
    }

    public static ArrayList<Object> getAllItems(WeShopShopHomeView v) {
        // Returns the live list, not a copy: callers that change it change this view's items.
        return v.allItems;
    }

    public static List getDisplayItems(WeShopShopHomeView v) {
        return v.displayItems;
    }

    public static void setDisplayItems(WeShopShopHomeView v, List items) {
        v.displayItems = items;
    }

    public static long getCategoryId(WeShopShopHomeView v) {
        return v.categoryId;
    }

    public static void setCategoryId(WeShopShopHomeView v, long categoryId) {
        v.categoryId = categoryId;
    }

    public static String getKeywords(WeShopShopHomeView v) {
        return v.keywords;
    }

    public static void setKeywords(WeShopShopHomeView v, String keywords) {
        v.keywords = keywords;
    }

    public static void setEditing(WeShopShopHomeView v, boolean editing) {
        v.editing = editing;
    }

    public static boolean isNewSearch(WeShopShopHomeView v) {
        return v.newSearch;
    }

    public static void setNewSearch(WeShopShopHomeView v, boolean newSearch) {
        v.newSearch = newSearch;
    }

    public static boolean isRefreshing(WeShopShopHomeView v) {
        return v.refreshing;
    }

    public static void setRefreshing(WeShopShopHomeView v, boolean refreshing) {
        v.refreshing = refreshing;
    }

    public static int getCurrentPage(WeShopShopHomeView v) {
        return v.currentPage;
    }

    public static void setCurrentPage(WeShopShopHomeView v, int page) {
        v.currentPage = page;
    }

    public static int getPageCount(WeShopShopHomeView v) {
        return v.pageCount;
    }

    public static void setPageCount(WeShopShopHomeView v, int count) {
        v.pageCount = count;
    }
}
