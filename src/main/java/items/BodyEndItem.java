/*
 * FastAdapter item for a row that carries no data. Its layout and type id are fixed and its holder
 * binds nothing, so every instance looks the same and only its position in the list matters.
 */
package items;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ym.sondakika.R;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

/**
 * Empty row that closes the news body. NewsFragment finds it by class to place the under-body ad.
 */
public final class BodyEndItem extends AbstractItem<BodyEndItem, RecyclerView.ViewHolder> {
    @Override
    public final int getLayoutRes() {
        return R.layout.body_end;
    }

    @Override
    public final int getType() {
        // The type id must differ from those of the adapter's other item types, so that
        // FastAdapter picks this layout and holder for the row.
        return R.id.body_end_id;
    }

    @Override
    public final RecyclerView.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Plain holder over the inflated body_end view; it holds no references of its own.
     */
    public static class ViewHolder extends FastAdapter.ViewHolder<IItem> {
        public ViewHolder(View view) {
            super(view);
        }

        /**
         * There is nothing to bind or clear, because the layout is static.
         */
        @Override
        public final void bindView(IItem item, List<Object> payloads) {
        }

        @Override
        public final void unbindView(IItem item) {
        }
    }
}
