package app.ym.sondakika.ui.activities;



import io.reactivex.functions.Consumer;


/**
 * Kind picks the invoke branch: 2 expects a PlaybackSnapshot target, and any other kind expects a
 * PlayerImpl.ComponentListener. accept and apply ignore kind.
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
        routerActivity.spinner.setVisibility(8);
        routerActivity.finish();
    }

}
