package app.ui;


import app.ym.sondakika.ui.activities.CommentsActivity;
import app.ym.sondakika.ui.fragments.NewsListFragment;

import com.kodadimobil.network.model.NewsResponse;


import timber.log.Timber;


import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;


/**
 * kind selects behaviour in fromBundle (5 builds MediaMetadata, anything else builds VideoSize),
 * onCompleted (2 toggles EventTracker, anything else sends reports) and apply (1 maps a
 * NewsResponse, anything else reads a Cursor). The other methods ignore it.
 */
public final class SwitchCallback implements Consumer, Function {
    public final int kind;

    public SwitchCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object o) {
        Throwable error = (Throwable) o;
        Object[] args = new Object[0];
        // Only the "error" tag is logged. The throwable itself is not passed on.
        Timber.d("error", args);
    }

    @Override
    public final Object apply(Object o) {
        switch(kind) {
            default: {
                NewsResponse response = (NewsResponse) o;
                int offset = NewsListFragment.INITIAL_OFFSET;
                // Only the news list is passed downstream. The rest of the response is dropped.
                return response.news;
            }
        }
    }
}
