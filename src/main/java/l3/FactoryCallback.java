package l3;



import io.reactivex.functions.Consumer;

import timber.log.Timber;




/**
 * Logs a failed request; id is kept but not read.
 */
public final class FactoryCallback implements Consumer {
    public final int id;

    public FactoryCallback(int id) {
        this.id = id;
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        Timber.e("error");
    }
}
