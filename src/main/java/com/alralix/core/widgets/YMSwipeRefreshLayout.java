/*
 * A SwipeRefreshLayout whose constructors pass straight to the two-argument superclass
 * constructor, the one-argument form with null attributes.
 */
package com.alralix.core.widgets;

import android.content.Context;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

public class YMSwipeRefreshLayout extends SwipeRefreshLayout {

    private OnRefreshListener listener;
    private YMSwipeRefreshLayout emptyCollection;

    private View mTarget;
    private boolean mMeasured = false;
    private boolean mPreMeasureRefreshing = false;

    public YMSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public YMSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
