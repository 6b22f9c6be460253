package l3;


import app.ym.sondakika.ui.fragments.NewsFragment;

import io.reactivex.functions.Consumer;

import timber.log.Timber;




/**
 * id selects the branch in f and apply. Method a only passes it on to G.
 */
public final class FactoryCallback implements Consumer {
    public final int id;

    public FactoryCallback(int id) {
        this.id = id;
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        int init = NewsFragment.DEFAULT_INDEX;
        Timber.e("error");
    }
}
