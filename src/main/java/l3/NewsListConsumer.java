package l3;

import app.ym.sondakika.ui.fragments.NewsListFragment;


import java.util.ArrayList;

import io.reactivex.functions.Consumer;

/**
 * Dual-purpose callback. accept needs a NewsListFragment target and dispatch needs a PlaybackData
 * target. Calling the other method throws ClassCastException.
 */
public final class NewsListConsumer implements Consumer {
    public final Object target;

    public NewsListConsumer(Object obj) {
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        NewsListFragment.handleNewsResponse((NewsListFragment) this.target, (ArrayList) obj);
    }
}
