package l3;


import app.ym.sondakika.ui.fragments.NewsFragment;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

/**
 * One class serves several callback interfaces. Only f switches on id.
 */
public final class MixedCallback implements Consumer {
    public final int id;

    public MixedCallback(int id) {
        this.id = id;
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        int init = NewsFragment.DEFAULT_INDEX;
        Timber.e("error");
    }
}
