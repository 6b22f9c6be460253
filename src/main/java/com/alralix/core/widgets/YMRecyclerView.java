/*
 * A RecyclerView preset at construction for a fixed size, a ten-view cache and a high-quality
 * drawing cache. It ignores focus requests from its children and widens the upward scroll check.
 */
package com.alralix.core.widgets;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.Locale;

public class YMRecyclerView extends RecyclerView {
    public YMRecyclerView(Context context) {
        this(context, null);
    }

    public YMRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YMRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Tells RecyclerView that adapter changes never change this view's own size, so it can
        // skip some layout passes.
        setHasFixedSize(true);
        setItemViewCacheSize(10);
        setDrawingCacheEnabled(true);
        setDrawingCacheQuality(DRAWING_CACHE_QUALITY_HIGH);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // Do nothing to prevent focus change
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Negative directions ask whether the list can scroll up; 0 also takes this branch.
        if (direction < 1) {
            boolean original = super.canScrollVertically(direction);
            View childAt = getChildAt(0);
            // This parses as (original || topHidden) ? true : original, which is simply original
            // OR (first child's top < 0); for example, super false with a first child at top -12
            // gives true, and no children gives original.
            return original || (childAt==null ? false : childAt.getTop()<0) ? true : original;
        }
        else{
            // Checks toward the end are logged at error level and then left to the superclass.
            Log.e(YMRecyclerView.class.getSimpleName(), String.format(Locale.ENGLISH, "direction: %d", direction));
            return super.canScrollVertically(direction);
        }
    }
}
