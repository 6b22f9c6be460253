package app.ui;



import com.kodadimobil.network.model.NewsResponse;


import timber.log.Timber;


import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;


/**
 * accept logs a failure and apply unwraps the news list of a NewsResponse; kind is kept but
 * not read.
 */
public final class SwitchCallback implements Consumer, Function {
    public final int kind;

    public SwitchCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object o) {
        // Only the "error" tag is logged. The throwable itself is not passed on.
        Timber.d("error");
    }

    @Override
    public final Object apply(Object o) {
        switch(kind) {
            default: {
                NewsResponse response = (NewsResponse) o;
                // Only the news list is passed downstream. The rest of the response is dropped.
                return response.news;
            }
        }
    }
}
