/*
 * FastAdapter item for a row with static content. Its layout and type id are fixed and its holder
 * binds nothing, so any instance can be added without setup.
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
 * First row of the settings list: the sheet title. Its text is fixed in the layout.
 */
public final class SettingsHeaderItem extends AbstractItem<SettingsHeaderItem, RecyclerView.ViewHolder> {
    @Override
    public final int getLayoutRes() {
        return R.layout.settings_header;
    }

    @Override
    public final int getType() {
        // The type id must differ from those of the other items in the settings list, so that
        // FastAdapter inflates settings_header for this row only.
        return R.id.settings_header_id;
    }

    @Override
    public final RecyclerView.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Holder over the inflated header view; it keeps no fields.
     */
    public static class ViewHolder extends FastAdapter.ViewHolder<IItem> {
        public ViewHolder(View view) {
            super(view);
        }

        /**
         * Binding and unbinding are no-ops because nothing in the row depends on the item.
         */
        @Override
        public final void bindView(IItem item, List<Object> payloads) {
        }

        @Override
        public final void unbindView(IItem item) {
        }
    }
}
