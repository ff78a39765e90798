/*
 * Shows a paged query result as a two-column grid of cells, each with a picture over a text,
 * backed by one cell list and an inner adapter. Binding puts the load-more and refresh callbacks
 * on the activity before the inherited bind runs. Each page then reaches show, which empties the
 * cells on page 1, appends the page's grid items and passes the result to the activity. loadMore
 * advances the page counter and starts the inherited worker on a new thread, guarded by the
 * loading flag.
 */
package cn.zhui.client2718895.view;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client2718895.R;
import unnamed.ActionDispatcher;
import unnamed.ApiClient;
import unnamed.GridItem;
import unnamed.GridScrollListener;
import unnamed.LoadMoreCallback;
import unnamed.QueryResult;
import unnamed.RefreshCallback;

/**
 * A grid of cells with a picture and a text; a cell's tap runs its action. The next page loads
 * when the last cell shows, or from the menu's "load more" (the list's menu is the screen's).
 */
public class CListGridImgTxtView extends PagedListView {
    private final GridView grid;
    private final ArrayList<GridItem> cells = new ArrayList<GridItem>();
    private final CellAdapter adapter = new CellAdapter();
    /**
     * A grid position that is stored and read only through the static accessors below.
     */
    private int lastPosition;

    public CListGridImgTxtView(Context context) {
        super(context);
        grid = new GridView(context);
        grid.setNumColumns(2);
        grid.setOnScrollListener(new GridScrollListener(this));
        grid.setAdapter(adapter);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void bind(cn.zhui.client2718895.BaseActivity activity, unnamed.ActionItem item) {
        // These are set before super.bind, so anything the inherited bind triggers already finds
        // them on the activity.
        activity.setCallback(new LoadMoreCallback(this));
        activity.loadCallback = new RefreshCallback(this);
        super.bind(activity, item);
    }

    @Override
    void show(QueryResult page) {
        // page is the inherited counter. On 1 the grid empties first, so a reload replaces the
        // cells. On 2, 3 and so on, the page's cells are appended.
        if (this.page == 1) cells.clear();
        cells.addAll(page.gridItems);
        adapter.notifyDataSetChanged();
        activity.onResult(page);
    }

    /** Loads the list again from its first page with that parameter. */
    public void load(String param) {
        // The parameter is kept on the shared query item, so getPageParam returns it for the later
        // page loads as well.
        query.actionParam = param;
        refresh(this);
    }

    public static CListGridImgTxtView getLoader(CListGridImgTxtView view) {
        return view;
    }

    public static String getPageParam(CListGridImgTxtView view) {
        return view.query.actionParam;
    }

    /** The next page, unless the last one is shown or a load runs. */
    public static void loadMore(CListGridImgTxtView view) {
        // With page 3 of 3 shown, 3 >= 3 returns at once. With page 2 of 3, page becomes 3 and one
        // worker thread starts. The loading flag turns away any further call until it is cleared.
        if (view.page >= getPageCount(view) || view.loading) return;
        view.loading = true;
        // The page number moves up before the thread starts, so the new number is already in place
        // when the worker runs.
        prepareLoad(view);
        view.loadingDialog.show();
        new Thread(getWorker(view)).start();
    }

    public static void prepareLoad(CListGridImgTxtView view) {
        view.page++;
    }

    public static int getLastPosition(CListGridImgTxtView view) {
        return view.lastPosition;
    }

    public static void setLastPosition(CListGridImgTxtView view, int position) {
        view.lastPosition = position;
    }

    public static GridView getGrid(CListGridImgTxtView view) {
        return view.grid;
    }

    /** The cells: picture over text. */
    private final class CellAdapter extends BaseAdapter {
        public int getCount() {
            return cells.size();
        }

        public Object getItem(int position) {
            return cells.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View cell, ViewGroup parent) {
            // A recycled cell is reused as it is, and only a null cell is inflated.
            if (cell == null) cell = LayoutInflater.from(getContext()).inflate(R.layout.module_grid_cell, parent, false);
            final GridItem item = cells.get(position);
            ((TextView) cell.findViewById(R.id.module_text)).setText(Html.fromHtml(item.title));
            // Two columns share the screen, so the picture is asked for at half its width: a 1080
            // px screen gives 540.
            int side = activity.screenWidth / 2;
            activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, item.imageUrl, side, 0),
                    (ImageView) cell.findViewById(R.id.module_image), activity.defaultImage, side, 0, null, 0);
            // Only the item's first action runs. A cell whose item has no actions gets its
            // listener cleared, so a recycled cell does not keep the previous item's action.
            cell.setOnClickListener(item.actions.isEmpty() ? null : new View.OnClickListener() {
                public void onClick(View v) {
                    ActionDispatcher.dispatch(activity, item.actions.get(0), null);
                }
            });
            return cell;
        }
    }
}
