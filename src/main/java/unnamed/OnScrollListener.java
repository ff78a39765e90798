/*
 * Gets a list's scroll state: first visible row, visible rows, total rows.
 */
package unnamed;

public interface OnScrollListener {
    void onScroll(int firstVisible, int visibleCount, int totalCount);
}
