/*
 * Binds a generic List to RecyclerView rows. setCollection stores the list and rebinds everything;
 * each bind hands the item to the holder first as click data, then as view content, and subclasses
 * only create holders. Item ids equal positions, and a null list counts as zero items.
 */
package com.alralix.core.adapters;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.alralix.core.adapters.holders.SimpleRecyclerViewHolder;

import java.util.List;

public abstract class SimpleRecyclerViewAdapter<VH extends SimpleRecyclerViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Raw List so that any element type can be handed to the holders; it stays null until
     * setCollection runs.
     */
    private List collection;

    public SimpleRecyclerViewAdapter() {
        setHasStableIds(true);
    }

    public void setCollection(@NonNull List<?> collection) {
        this.collection = collection;
        notifyDataSetChanged();
    }

    /**
     * Get collection item at specified position.
     * @param position : position
     * @return item at specified position
     */
    private Object getItemAt(final int position) {
        return collection != null ? collection.get(position) : null;
    }

    @Override
    public void onBindViewHolder(VH recyclerHolder, int position) {
        Object model = getItemAt(position);
        recyclerHolder.setData(model);
        //noinspection unchecked
        recyclerHolder.setViewContent(model);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public long getItemId(int position) {
        // With stable ids on, the id is just the position, so row 3 always reports id 3 whatever
        // item sits there.
        return position;
    }

    @Override
    public int getItemCount() {
        return collection != null ? collection.size() : 0;
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    @Override
    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);
}
