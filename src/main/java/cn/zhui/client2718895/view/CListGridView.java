package cn.zhui.client2718895.view;

import android.content.Context;
import android.widget.GridView;

import java.util.ArrayList;

import unnamed.GridImageAdapter;
import unnamed.GridItem;
import unnamed.GridItemAdapter;
import unnamed.ItemData;
import unnamed.LabelAdapter;
import unnamed.QueryResult;

/**
 * A grid of square cells under a strip of labels: pictures of rows (their tap runs the row's
 * action) or cells (their tap loads the list again with the cell's parameter); a label switches
 * the list.
 */
public class CListGridView extends PagedListView {
    private static final int COLUMNS = 3;
    private final GridView labelStrip;
    private final GridView grid;
    private final ArrayList<ItemData> imageItems = new ArrayList<ItemData>();
    private final ArrayList<GridItem> gridItems = new ArrayList<GridItem>();

    public CListGridView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        labelStrip = new GridView(context);
        labelStrip.setNumColumns(GridView.AUTO_FIT);
        labelStrip.setColumnWidth(context.getResources().getDisplayMetrics().widthPixels / 4);
        addView(labelStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        grid = new GridView(context);
        grid.setNumColumns(COLUMNS);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    @Override
    void show(QueryResult page) {
        if (labelStrip.getAdapter() == null) labelStrip.setAdapter(new LabelAdapter(this, labels));
        else ((LabelAdapter) labelStrip.getAdapter()).notifyDataSetChanged();
        if (this.page == 1) {
            imageItems.clear();
            gridItems.clear();
        }
        imageItems.addAll(page.items);
        gridItems.addAll(page.gridItems);
        grid.setAdapter(!imageItems.isEmpty() ? new GridImageAdapter(this, activity) : new GridItemAdapter(this, activity));
    }

    public static GridView getGrid(CListGridView view) {
        return view.grid;
    }

    public static GridView getLabelStrip(CListGridView view) {
        return view.labelStrip;
    }

    public static ArrayList<ItemData> getImageItems(CListGridView view) {
        return view.imageItems;
    }

    public static ArrayList<GridItem> getGridItems(CListGridView view) {
        return view.gridItems;
    }

    /** The side of a square cell: a column of the screen. */
    public static int getCellSize(CListGridView view) {
        return view.activity.screenWidth / COLUMNS;
    }



}
