/*
 * Builds an item page in code: a scrolling column of gallery, price, buttons, favourites strip, a
 * collapsible spec panel, seller links and two tabs, above a bottom bar pinned to the page's
 * bottom. Nearly all taps go to listener objects built with this page. The static getters and
 * setters at the end let code outside the class read and change the page's private fields: the
 * spec choices, skuId, unitPrice, the reply targets and the panel's animation flags. The widgets
 * exist only once setData has run, so every view getter returns null before that. The paging
 * thread that setData starts last is interrupted when the page leaves the window.
 */
package cn.zhui.client2718895.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.R;
import cn.zhui.client2718895.component.MyBorderTextView;
import cn.zhui.client2718895.component.MyGallery;
import cn.zhui.client2718895.component.MyGridView;
import cn.zhui.client2718895.component.MyListView;
import cn.zhui.client2718895.component.MyRange;
import unnamed.ActionItem;
import unnamed.AlbumItemClickListener;
import unnamed.AutoScrollRunnable;
import unnamed.BuyClickListener;
import unnamed.CartClickListener;
import unnamed.AllCommentsClickListener;
import unnamed.ButtonActionListener;
import unnamed.CommentListAdapter2;
import unnamed.ConditionalBuyClickListener;
import unnamed.DismissDialogListener2;
import unnamed.AddToCartClickListener;
import unnamed.FavoriteClickListener;
import unnamed.FilterClickListener;
import unnamed.FirstTabClickListener;
import unnamed.HomepageClickListener;
import unnamed.HomepageLinkClickListener;
import unnamed.ItemDetailResult;
import unnamed.LoadingDialog;
import unnamed.PageImageAdapter;
import unnamed.PicturesClickListener;
import unnamed.PriceWatcher;
import unnamed.ProfileClickListener;
import unnamed.CommentPostClickListener;
import unnamed.SecondTabClickListener;
import unnamed.ShareClickListener2;
import unnamed.ShopIdClickListener;
import unnamed.ShopLinkClickListener;
import unnamed.SkuTagClickListener;
import unnamed.TabClickListener2;
import unnamed.ThirdTabClickListener;
import unnamed.ThumbAdapter;
import unnamed.ToggleClickListener;

/**
 * The shop item page: a picture gallery that pages itself, price, favourite toggle with the
 * favouriters' strip, the spec panel (SKU tags, stock, count, live total), seller and shop links,
 * a comments tab (latest comments, post and reply) and a details tab, and the add-to-cart and
 * buy-now bar.
 */
public class WeShopDetailPageView extends RelativeLayout {
    /**
     * Set in setData; every child view built by the helper methods uses it as its Context, and
     * getInputMethodManager asks it for the keyboard service.
     */
    private BaseActivity activity;
    /**
     * The whole loaded result; getItemId reads item.itemId from it.
     */
    private ItemDetailResult shopInfo;
    // the action that opened the page, which a share passes on
    private ActionItem shareItem;
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread even when it is
     * posted from one of the page's threads.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Created in setData but not shown there; hideFavoriteProgress dismisses it.
     */
    private LoadingDialog progressDialog;
    // the search and load tasks that TaskCanceller stops; this page does its work on threads
    private AsyncTask searchTask, loadTask;
    private MyGallery gallery;
    // the gallery's paging thread, stopped when the page goes
    private Thread autoScroll;
    private boolean galleryTouched, scrollingBack;
    // the spec panel starts hidden; the animation's flag
    private boolean collapsed = true, animating;
    /**
     * The panel is what moveContent shifts by its bottom margin; the arrow is the image at the
     * start of the panel's header row.
     */
    private View specPanel, specArrow;
    /**
     * Index i of each array is the tag for name i of detail.firstSpecs or detail.secondSpecs, as
     * built by tags.
     */
    private MyBorderTextView[] firstSpecViews, secondSpecViews;
    /**
     * -1 means no choice yet; selectSecondSpec stops early while selectedFirstSpec is negative.
     */
    private int selectedFirstSpec = -1, selectedSecondSpec = -1;
    /**
     * Stays -1 until setSkuId is called.
     */
    private long skuId = -1;
    /**
     * Parsed from detail.price.value in setData and replaceable through setUnitPrice.
     */
    private double unitPrice;
    private TextView stockTextView, totalPriceView, cartCountView, emptyTextView;
    private MyRange countPicker;
    private ImageView favoriteButton;
    private View thumbEmpty, moreButton, emptyLayout, commentsTab, detailsTab;
    private GridView thumbList;
    private ThumbAdapter thumbAdapter;
    private ListView commentListView;
    private CommentListAdapter2 commentAdapter;
    private EditText replyEditText;
    // the "@name:" of the comment answered, and the ids of that comment
    private String replyPrefix;
    private long replyToId, replyCommentId;
    /**
     * Index 0 is the comments tab and index 1 the details tab, the same numbers setTab takes.
     */
    private TextView[] tabs;

    /**
     * The page stays empty until setData builds it.
     */
    public WeShopDetailPageView(Context context) {
        super(context);
    }

    /** Builds the page for the loaded item and starts the gallery's paging. */
    public void setData(BaseActivity activity, ActionItem item, ItemDetailResult result) {
        // These fields are stored first because text, button, row and tags create their views with
        // activity.
        this.activity = activity;
        this.shopInfo = result;
        this.shareItem = item;
        ItemDetailResult.Item detail = result.item;
        progressDialog = LoadingDialog.create(activity);
        activity.setTitleText(detail.title, null);
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        gallery = new MyGallery(activity, null);
        gallery.setAdapter(new PageImageAdapter(this, detail.pictures));
        gallery.setOnItemClickListener(new AlbumItemClickListener(this));
        // The gallery is 739/1000 of the screen width tall, in integer pixels: for a 1080 px wide
        // screen, 1080 * 739 / 1000 = 798.
        page.addView(gallery, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, activity.screenWidth * 739 / 1000));
        text(page, detail.title, null).setTextSize(18);
        // The symbol and the raw value string are joined without any formatting of the number.
        text(page, detail.price.symbol + detail.price.value, null);
        // The buy button appears only when the item has a buyAction, and the action button only
        // when the result carries an action.
        if (detail.buyAction != null) button(page, detail.buyAction.title, new ConditionalBuyClickListener(this));
        if (result.action != null) button(page, result.action.title, new ButtonActionListener(this));
        button(page, activity.getString(R.string.share), new ShareClickListener2(this));

        LinearLayout favorites = row(page);
        favoriteButton = new ImageView(activity);
        favoriteButton.setImageResource(detail.favorited ? R.drawable.common_morefunction_btn_favorite
                : R.drawable.common_morefunction_btn_addfavorite);
        favoriteButton.setOnClickListener(new FavoriteClickListener(this));
        // The favourite button is a square one eighth of the screen width wide, and the grid
        // beside it takes six eighths: on a 1080 px screen that is 135 px and 810 px.
        favorites.addView(favoriteButton, new LinearLayout.LayoutParams(activity.screenWidth / 8, activity.screenWidth / 8));
        LinearLayout strip = row(favorites);
        // thumbEmpty refers to the whole strip (label, grid and "…"), so hiding it hides all
        // three; it starts hidden when there are no photos.
        thumbEmpty = strip;
        text(strip, activity.getString(R.string.detail_favorited_by), null);
        thumbList = new MyGridView(activity, null);
        thumbList.setNumColumns(6);
        thumbAdapter = new ThumbAdapter(this, detail.photos);
        thumbList.setAdapter(thumbAdapter);
        strip.addView(thumbList, new LinearLayout.LayoutParams(activity.screenWidth * 6 / 8, LinearLayout.LayoutParams.WRAP_CONTENT));
        moreButton = text(strip, "…", null);
        // "…" shows only when there are more favouriters than one row of the 6-column grid holds:
        // a favoriteCount of 7 shows it, 6 hides it.
        moreButton.setVisibility(detail.favoriteCount > 6 ? VISIBLE : GONE);
        strip.setVisibility(detail.photos.isEmpty() ? GONE : VISIBLE);
        text(page, activity.getString(R.string.detail_my_favorites), new FilterClickListener(this));

        LinearLayout header = row(page);
        // The whole header row takes the tap, so tapping the arrow or the label both reach the
        // toggle listener.
        header.setOnClickListener(new ToggleClickListener(this));
        specArrow = new ImageView(activity);
        ((ImageView) specArrow).setImageResource(R.drawable.arrow_back);
        header.addView(specArrow);
        text(header, activity.getString(R.string.detail_specs), null);
        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        specPanel = panel;
        // Hidden at the start, which matches the field collapsed starting as true.
        panel.setVisibility(GONE);
        page.addView(panel);
        // First-spec tags go to SkuTagClickListener, while second-spec tags go to selectSecondSpec
        // in this class.
        firstSpecViews = tags(panel, detail.firstSpecs, new SkuTagClickListener(this));
        secondSpecViews = tags(panel, detail.secondSpecs, new View.OnClickListener() {
            public void onClick(View tag) {
                selectSecondSpec(tag);
            }
        });
        // a single second spec needs no choice
        if (secondSpecViews.length == 1) selectSecondSpec(secondSpecViews[0]);
        // The stock text starts empty.
        stockTextView = text(panel, "", null);
        countPicker = new MyRange(activity, null);
        PriceWatcher watcher = new PriceWatcher(this);
        countPicker.setListener(watcher);
        panel.addView(countPicker);
        totalPriceView = text(panel, "", null);
        // Double.parseDouble throws if the price value is not a number. This step and the total
        // view both come before the watcher's first call below, with a quantity of 1.
        unitPrice = Double.parseDouble(detail.price.value);
        watcher.onQuantityChanged(1);

        ItemDetailResult.Seller basic = result.basic;
        // getString(id, args) puts the shop name into the string resource's format slot; the
        // seller line below does the same with the user name.
        text(page, activity.getString(R.string.detail_shop, basic.shopName), new ShopLinkClickListener(this));
        text(page, activity.getString(R.string.detail_shop_profile), new ProfileClickListener(this));
        text(page, activity.getString(R.string.detail_enter_shop), new ShopIdClickListener(this));
        text(page, activity.getString(R.string.detail_seller, basic.userName), new HomepageClickListener(this));
        text(page, activity.getString(R.string.detail_owner_page), new HomepageLinkClickListener(this));
        LinearLayout links = row(page);
        View.OnClickListener[] linkListeners = { new FirstTabClickListener(this), new SecondTabClickListener(this),
                new ThirdTabClickListener(this) };
        // At most three links are shown, each tied by position to one of the three listeners. With
        // 5 links only the first 3 appear; with 2 links the third listener goes unused.
        for (int i = 0; i < Math.min(3, result.links.size()); i++)
            text(links, result.links.get(i).title, linkListeners[i]).setPadding(0, 8, 24, 8);

        LinearLayout tabRow = row(page);
        // The comments tab goes through TabClickListener2, while the details tab calls setTab(1)
        // directly.
        tabs = new TextView[] { text(tabRow, activity.getString(R.string.detail_comments), new TabClickListener2(this)),
                text(tabRow, activity.getString(R.string.detail_details), new View.OnClickListener() {
                    public void onClick(View v) {
                        setTab(1);
                    }
                }) };
        LinearLayout comments = new LinearLayout(activity);
        comments.setOrientation(LinearLayout.VERTICAL);
        commentsTab = comments;
        page.addView(comments);
        commentListView = new MyListView(activity, null);
        comments.addView(commentListView);
        LinearLayout empty = new LinearLayout(activity);
        emptyLayout = empty;
        emptyTextView = text(empty, activity.getString(R.string.no_comment), null);
        comments.addView(empty);
        // A ListView shows its empty view when its adapter is null or empty. So when comments.list
        // is null, no adapter is set and the "no comment" text shows.
        commentListView.setEmptyView(empty);
        if (result.comments.list != null) {
            commentAdapter = new CommentListAdapter2(this, result.comments.list);
            commentListView.setAdapter(commentAdapter);
        }
        LinearLayout input = row(comments);
        replyEditText = new EditText(activity);
        replyEditText.setBackgroundResource(R.drawable.common_personality_textinputlarge);
        replyEditText.setHint(R.string.detail_comment_hint);
        // Zero width with weight 1 lets the input take all the row width that the send button
        // leaves.
        input.addView(replyEditText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        button(input, activity.getString(R.string.detail_send), new CommentPostClickListener(this));
        // The all-comments link exists only when the comments carry an actionItem; the comment
        // count fills its format string.
        if (result.comments.actionItem != null)
            text(comments, activity.getString(R.string.detail_all_comments, result.comments.count), new AllCommentsClickListener(this));
        LinearLayout details = new LinearLayout(activity);
        details.setOrientation(LinearLayout.VERTICAL);
        detailsTab = details;
        page.addView(details);
        text(details, detail.description, null);
        // The pictures link appears only when there are pictures, with their number in the text.
        if (!result.pictures.isEmpty())
            text(details, activity.getString(R.string.detail_pictures, result.pictures.size()), new PicturesClickListener(this));
        // setTab touches both tab containers and the tabs array, so it can only run once all three
        // exist here; the page opens on the comments tab.
        setTab(0);

        ScrollView scroller = new ScrollView(activity);
        scroller.addView(page);
        LinearLayout bar = new LinearLayout(activity);
        // The bar needs this id so the scroller's ABOVE rule can refer to it.
        bar.setId(R.id.detail_bar);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        cartCountView = text(bar, "", new CartClickListener(this));
        // The cart count starts empty and hidden.
        cartCountView.setVisibility(GONE);
        button(bar, activity.getString(R.string.detail_add_cart), new AddToCartClickListener(this));
        button(bar, activity.getString(R.string.detail_buy), new BuyClickListener(this));
        RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        barParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(bar, barParams);
        RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The scroller fills the space above the bar, so the bar stays in view while the content
        // scrolls.
        scrollParams.addRule(ABOVE, R.id.detail_bar);
        addView(scroller, scrollParams);
        // Started last, once the gallery it belongs to has been built.
        autoScroll = new Thread(new AutoScrollRunnable(this));
        autoScroll.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // interrupt only sets the thread's interrupt flag or wakes it from a sleep or wait; the
        // thread ends only if its runnable reacts to that.
        autoScroll.interrupt();
    }

    /** Shows the comments (0) or the item's details (1). */
    public void setTab(int tab) {
        // Any number other than 0 or 1 hides both tabs and leaves no tab selected.
        commentsTab.setVisibility(tab == 0 ? VISIBLE : GONE);
        detailsTab.setVisibility(tab == 1 ? VISIBLE : GONE);
        for (int i = 0; i < tabs.length; i++) tabs[i].setSelected(i == tab);
    }

    /** A second-spec tag: it becomes the choice, and the chosen first spec is applied with it. */
    private void selectSecondSpec(View tag) {
        // Only the tapped tag ends up checked, and its index is recorded. A view that is not in
        // the array unchecks them all and leaves selectedSecondSpec unchanged.
        for (int i = 0; i < secondSpecViews.length; i++) {
            secondSpecViews[i].setChecked(secondSpecViews[i] == tag);
            if (secondSpecViews[i] == tag) selectedSecondSpec = i;
        }
        // With no first spec chosen, nothing more happens. For example, the single-tag auto-select
        // in setData stops here after recording index 0.
        if (selectedFirstSpec < 0) return;
        MyBorderTextView first = firstSpecViews[selectedFirstSpec];
        // The chosen first spec is unchecked and its click replayed, so the first-spec listener
        // runs again with the new second-spec index already in place.
        first.setChecked(false);
        first.performClick();
    }

    /**
     * Views given a listener get the BLUE3 colour to mark them as tappable. The view is returned
     * so callers can restyle it or keep it in a field.
     */
    private TextView text(ViewGroup parent, CharSequence text, View.OnClickListener listener) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setPadding(16, 8, 16, 8);
        if (listener != null) {
            view.setTextColor(getResources().getColor(R.color.BLUE3, null));
            view.setOnClickListener(listener);
        }
        parent.addView(view);
        return view;
    }

    /**
     * Unlike text(), it returns nothing, so button views are not kept.
     */
    private void button(ViewGroup parent, CharSequence text, View.OnClickListener listener) {
        Button button = new Button(activity);
        button.setText(text);
        button.setOnClickListener(listener);
        parent.addView(button);
    }

    private LinearLayout row(ViewGroup parent) {
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER_VERTICAL);
        parent.addView(row);
        return row;
    }

    /**
     * Makes one row per list; an empty list gives an empty row and a zero-length array.
     */
    private MyBorderTextView[] tags(ViewGroup parent, ArrayList<String> names, View.OnClickListener listener) {
        LinearLayout row = row(parent);
        MyBorderTextView[] views = new MyBorderTextView[names.size()];
        for (int i = 0; i < views.length; i++) {
            views[i] = new MyBorderTextView(activity);
            views[i].setText(names.get(i));
            views[i].setPadding(16, 8, 16, 8);
            views[i].setOnClickListener(listener);
            row.addView(views[i]);
        }
        return views;
    }

    /** A message in a dialog that only closes. */
    public static void showMessage(WeShopDetailPageView v, BaseActivity activity, String message) {
        // Built on the activity, not on this view, because AlertDialog needs an activity context.
        new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(R.string.ok, new DismissDialogListener2(v)).show();
    }

    /** One step of the spec panel's animation: the content below it moves by dy (down to open). */
    public static void moveContent(WeShopDetailPageView v, int dy) {
        ((ViewGroup.MarginLayoutParams) v.specPanel.getLayoutParams()).bottomMargin += dy;
        // The margin change only shows after a new layout pass. The cast above works because the
        // panel was added to a LinearLayout, whose LayoutParams extend MarginLayoutParams.
        v.specPanel.requestLayout();
    }

    /** The favourite's busy indicator is the page's progress dialog. */
    public static void hideFavoriteProgress(WeShopDetailPageView v) {
        v.progressDialog.dismiss();
    }

    public static BaseActivity getActivity(WeShopDetailPageView v) {
        return v.activity;
    }

    public static Handler getUiHandler(WeShopDetailPageView v) {
        return v.uiHandler;
    }

    public static AsyncTask getSearchTask(WeShopDetailPageView v) {
        return v.searchTask;
    }

    public static AsyncTask getLoadTask(WeShopDetailPageView v) {
        return v.loadTask;
    }

    public static LoadingDialog getProgressDialog(WeShopDetailPageView v) {
        return v.progressDialog;
    }

    public static ItemDetailResult getShopInfo(WeShopDetailPageView v) {
        return v.shopInfo;
    }

    public static ActionItem getShareItem(WeShopDetailPageView v) {
        return v.shareItem;
    }

    public static long getItemId(WeShopDetailPageView v) {
        // Reads straight from the loaded result, so it needs setData to have run.
        return v.shopInfo.item.itemId;
    }

    /** The item that a comment from the page is about. */

    public static long getSkuId(WeShopDetailPageView v) {
        // -1 until setSkuId has been called.
        return v.skuId;
    }

    public static void setSkuId(WeShopDetailPageView v, long skuId) {
        v.skuId = skuId;
    }

    public static double getUnitPrice(WeShopDetailPageView v) {
        return v.unitPrice;
    }

    public static void setUnitPrice(WeShopDetailPageView v, double unitPrice) {
        // Overwrites the price parsed in setData.
        v.unitPrice = unitPrice;
    }

    public static MyGallery getGallery(WeShopDetailPageView v) {
        return v.gallery;
    }

    public static void setGalleryTouched(WeShopDetailPageView v, boolean touched) {
        v.galleryTouched = touched;
    }

    public static boolean isScrollingBack(WeShopDetailPageView v) {
        return v.scrollingBack;
    }

    public static void setScrollingBack(WeShopDetailPageView v, boolean back) {
        v.scrollingBack = back;
    }

    public static boolean isCollapsed(WeShopDetailPageView v) {
        return v.collapsed;
    }

    public static void setCollapsed(WeShopDetailPageView v, boolean collapsed) {
        v.collapsed = collapsed;
    }

    public static boolean isAnimating(WeShopDetailPageView v) {
        return v.animating;
    }

    public static void setAnimating(WeShopDetailPageView v, boolean animating) {
        v.animating = animating;
    }

    public static View getSpecPanel(WeShopDetailPageView v) {
        return v.specPanel;
    }

    public static View getSpecArrow(WeShopDetailPageView v) {
        return v.specArrow;
    }

    public static MyBorderTextView[] getFirstSpecViews(WeShopDetailPageView v) {
        return v.firstSpecViews;
    }

    public static MyBorderTextView[] getSecondSpecViews(WeShopDetailPageView v) {
        return v.secondSpecViews;
    }

    public static int getSelectedFirstSpec(WeShopDetailPageView v) {
        return v.selectedFirstSpec;
    }

    public static void setSelectedFirstSpec(WeShopDetailPageView v, int index) {
        v.selectedFirstSpec = index;
    }

    public static int getSelectedSecondSpec(WeShopDetailPageView v) {
        return v.selectedSecondSpec;
    }

    public static TextView getStockTextView(WeShopDetailPageView v) {
        return v.stockTextView;
    }

    public static MyRange getCountPicker(WeShopDetailPageView v) {
        return v.countPicker;
    }

    public static TextView getTotalPriceView(WeShopDetailPageView v) {
        return v.totalPriceView;
    }

    public static TextView getCartCountView(WeShopDetailPageView v) {
        return v.cartCountView;
    }

    public static ImageView getFavoriteButton(WeShopDetailPageView v) {
        return v.favoriteButton;
    }

    public static View getThumbEmpty(WeShopDetailPageView v) {
        return v.thumbEmpty;
    }

    public static GridView getThumbList(WeShopDetailPageView v) {
        return v.thumbList;
    }

    public static ThumbAdapter getThumbAdapter(WeShopDetailPageView v) {
        return v.thumbAdapter;
    }

    public static void setThumbAdapter(WeShopDetailPageView v, ThumbAdapter adapter) {
        v.thumbAdapter = adapter;
    }

    public static View getMoreButton(WeShopDetailPageView v) {
        return v.moreButton;
    }

    public static ListView getCommentListView(WeShopDetailPageView v) {
        return v.commentListView;
    }

    public static CommentListAdapter2 getCommentAdapter(WeShopDetailPageView v) {
        return v.commentAdapter;
    }

    public static void setCommentAdapter(WeShopDetailPageView v, CommentListAdapter2 adapter) {
        v.commentAdapter = adapter;
    }

    public static View getEmptyLayout(WeShopDetailPageView v) {
        return v.emptyLayout;
    }

    public static TextView getEmptyTextView(WeShopDetailPageView v) {
        return v.emptyTextView;
    }

    public static EditText getReplyEditText(WeShopDetailPageView v) {
        return v.replyEditText;
    }

    public static String getReplyPrefix(WeShopDetailPageView v) {
        return v.replyPrefix;
    }

    public static void setReplyPrefix(WeShopDetailPageView v, String prefix) {
        v.replyPrefix = prefix;
    }

    public static long getReplyToId(WeShopDetailPageView v) {
        return v.replyToId;
    }

    public static void setReplyToId(WeShopDetailPageView v, long id) {
        v.replyToId = id;
    }

    public static long getReplyCommentId(WeShopDetailPageView v) {
        return v.replyCommentId;
    }

    public static void setReplyCommentId(WeShopDetailPageView v, long id) {
        v.replyCommentId = id;
    }

    public static InputMethodManager getInputMethodManager(WeShopDetailPageView v) {
        // Looked up from the activity on every call rather than kept.
        return (InputMethodManager) v.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
