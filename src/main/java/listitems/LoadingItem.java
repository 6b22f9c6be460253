/*
 * FastAdapter item for a footer row that shows progress. It carries no data, so adding and
 * removing an instance is all its owner has to do.
 */
package listitems;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ym.sondakika.R;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

/**
 * Paging footer with a spinner. NewsListFragment adds it while the next page loads and removes it after.
 */
public final class LoadingItem extends AbstractItem<LoadingItem, RecyclerView.ViewHolder> {
    @Override
    public final int getLayoutRes() {
        return R.layout.loading_item;
    }

    @Override
    public final int getType() {
        // The type id must differ from those of the news row types, so that the footer gets its
        // own layout and holder when it shares the list with them.
        return R.id.loading_item_id;
    }

    @Override
    public final RecyclerView.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Holder over the inflated loading_item view; the spinner runs from the layout itself.
     */
    public static class ViewHolder extends FastAdapter.ViewHolder<IItem> {
        public ViewHolder(View view) {
            super(view);
        }

        /**
         * Nothing to bind: every loading footer is identical.
         */
        @Override
        public final void bindView(IItem item, List<Object> payloads) {
        }

        @Override
        public final void unbindView(IItem item) {
        }
    }
}
