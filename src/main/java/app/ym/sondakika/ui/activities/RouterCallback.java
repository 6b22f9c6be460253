package app.ym.sondakika.ui.activities;

import android.view.View;


import io.reactivex.functions.Consumer;


/**
 * Error callback of RouterActivity's URL resolution. kind is not read, and target must be a
 * RouterActivity.
 */
public final class RouterCallback implements Consumer {
    public final int kind;
    public final Object target;

    public RouterCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Whatever the result, the router hides its spinner and finishes without navigating anywhere.
     */
    @Override
    public final void accept(Object obj) {
        RouterActivity routerActivity = (RouterActivity) this.target;
        routerActivity.spinner.setVisibility(View.GONE);
        routerActivity.finish();
    }

}
