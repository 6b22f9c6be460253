package l3;

import app.ym.sondakika.ui.fragments.NewsFragment;

import com.kodadimobil.network.model.ReactionsResponse;

import app.ui.LoadingHost;
import io.reactivex.functions.Consumer;

/**
 * Handles a successful comment post for a NewsFragment; kind is kept but not read.
 */
public final class ReactionCallback implements Consumer {
    public final int kind;
    public final Object fragment;
    public final Object argument;

    public ReactionCallback(Object obj, int i, Object obj2) {
        this.kind = i;
        this.fragment = obj;
        this.argument = obj2;
    }

    @Override
    public final void accept(Object obj) {
        NewsFragment newsFragment = (NewsFragment) this.fragment;
        LoadingHost host = (LoadingHost) this.argument;
        ReactionsResponse response = (ReactionsResponse) obj;
        // Loading is hidden before the success message appears. Then updateCommentStates(0) runs.
        host.hideLoading();
        newsFragment.showResultPopup("Yorumunuz ba\u015far\u0131yla g\u00f6nderildi", "", true);
        newsFragment.updateCommentStates(0);
    }
}
