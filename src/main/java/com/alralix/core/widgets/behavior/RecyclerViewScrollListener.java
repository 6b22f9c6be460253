/*
 * Reports two things to a callback as a list scrolls: progress in thirds (33, 66 and 100 percent)
 * and reaching the end, for loading more items. On every scroll it reads the child count, item
 * count and first visible position, so the layout manager must be a linear or staggered grid one.
 * The loading flag and previousTotal let an end report fire at most once until the item count
 * changes. clear resets all state for a new list.
 */
package com.alralix.core.widgets.behavior;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alralix.core.analytics.DataSender;

public class RecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    int firstVisibleItem, visibleItemCount, totalItemCount;
    /**
     * With 0, the end report fires only once the last items are on screen.
     */
    int visibleThreshold = 0;
    private int previousTotal = 0;
    /**
     * Starts true, so nothing is reported until the first scroll sees an item count different from
     * 0.
     */
    private boolean loading = true;
    private ScrollCallback scrollCallback;
    int target;
    int visibleItems;

    public RecyclerViewScrollListener(ScrollCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

    public void clear() {
        firstVisibleItem = 0;
        visibleItemCount = 0;
        totalItemCount = 0;
        visibleThreshold = 0;
        previousTotal = 0;
        loading = true;
        target = 0;
        visibleItems = 0;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = recyclerView.getLayoutManager().getItemCount();

        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            firstVisibleItem = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPositions(null)[0];
        } else {
            firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        }
        // A changed item count means a new page has arrived, which re-arms the end report.
        if (loading && (totalItemCount != previousTotal)) {
            loading = false;
            previousTotal = totalItemCount;
        }


        // Recomputed on every scroll from the current count, so the bands move when the list
        // grows.
        int third = totalItemCount / 3;

        // A target of 0 means no target has been set yet. Example with 30 items and 5 visible: the
        // targets are 10 (33), then 20 (66), then 30 − 5 = 25 (100), after which the target
        // becomes 35 and is never reached.
        if (target == 0) {
            target = third;
            visibleItems = visibleItemCount;
        }

        // A zero target (fewer than three items) has no step to report.
        if (firstVisibleItem>=target && target > 0 && totalItemCount > 0) {
            DataSender.ScrollPositionType type;
            if (target <= third) {
                type = DataSender.ScrollPositionType.PERCENT_33;
            } else if (target <= third * 2) {
                type = DataSender.ScrollPositionType.PERCENT_66;
            } else {
                type = DataSender.ScrollPositionType.PERCENT_100;
            }
            if (target == third * 2) {
                // last step: the end of the list
                target = totalItemCount - visibleItems;
            } else {
                target += third;
            }
            scrollCallback.onScrollDataSender(type);

        }
        // Fires when the items beyond the visible window are no more than the first position plus
        // the threshold; with 30 items and 5 visible, that happens at position 25.
        if (!loading && (totalItemCount - visibleItemCount)
                <= (firstVisibleItem + visibleThreshold)) {
            scrollCallback.onScrollCompleted(firstVisibleItem, false);
            loading = true;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    public interface ScrollCallback {
        /**
         * The scroll listener always passes false for fromBeginning.
         */
        void onScrollCompleted(int firstVisibleItem, boolean fromBeginning);

        void onScrollDataSender(DataSender.ScrollPositionType type);
    }
}
