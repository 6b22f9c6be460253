package com.alralix.core.adapters.holders;

import android.view.View;

/**
 * Simple ViewHolder pattern that you can use for list items. However you do not have to use this interface
 * with <code>RecyclerViews</code>, you can always use it with old <code>ListViews</code> also.
 */
public abstract class SimpleViewHolder<T> {
    protected View view;

    public SimpleViewHolder(View view) {
        this.view = view;

        // Called from the constructor before subclass field initializers run; the same caution as
        // in SimpleRecyclerViewHolder applies.
        findViews(view);
    }

    protected abstract void findViews(View view);

    protected abstract void setViewContent(T data);
}
