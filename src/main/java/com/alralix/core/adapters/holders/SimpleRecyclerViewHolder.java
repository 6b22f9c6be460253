package com.alralix.core.adapters.holders;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * Simple view holder that binds its view references in <code>initViews(View owner)</code>.
 *
 * View holder itself sets the onClickListener of the provided <code>View</code> and implements
 * <code>onClick(View view)</code>, which forwards the click to <code>onItemClicked(View, int, T)</code>
 * together with the bound data.
 *
 * @param <T> type of the data held by this view holder.
 */
public abstract class SimpleRecyclerViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    // Holds provided data for onClick(View view) method
    protected T data;

    /**
     * Constructor makes static view declaration, and also generates onClickListener
     * for it's paired view.
     * @param owner item view of this holder
     */
    public SimpleRecyclerViewHolder(View owner) {
        super(owner);
        // Runs before the subclass constructor body and its field initializers, so fields assigned
        // in initViews must not have initializers, or those will overwrite them.
        initViews(owner);
        // Register click event
        owner.setOnClickListener(this);
    }

    /**
     * Use this method to provide data model from your adapter class, and use in
     * <code>setViewContent(T data)</code> method
     *
     * @param data data to be injected to view from data holder
     */
    public void setData(T data) {
        // Kept only for onClick; a null item here makes the next click throw.
        this.data = data;
    }

    public abstract void setViewContent(T data);

    /**
     * Pass view reference objects in this method.
     *
     * @param owner : View Reference Holder that will hold references of injected views.
     */
    public abstract void initViews(View owner);

    /**
     * Handle <code>View</code> click event from here. Use <code>T data</code> object provided by
     * <code>Adapter</code> for that <code>RecyclerView</code>
     *
     * Be sure to get target model object from <code>protected T data</code> field.
     * DO NOT SET THAT PROVIDED DATA BY YOUR OWN, JUST USE!
     */
    public abstract void onItemClicked(View view, int adapterPosition, T data);

    @Override
    public void onClick(View view) {
        // A click before the first bind, or on a holder bound to null, throws. The adapter binds
        // null when it has no list.
        if (data == null)
            throw new NullPointerException("View Holder data cannot be empty.");

        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a layout is pending or
        // after the item was removed.
        onItemClicked(view, getAdapterPosition(), data);
    }
}
