/*
 * RxJava error consumer for a comment post: it hides the loading indicator on the host, then shows
 * a failure popup on the news screen.
 */
package l3;

import app.ym.sondakika.ui.fragments.NewsFragment;

import app.ui.LoadingHost;
import io.reactivex.functions.Consumer;


/**
 * Reports a failed comment post for a NewsFragment; kind is kept but not read.
 */
public final class CommentSubmitCallback implements Consumer {
    public final int kind;
    public final Object fragment;
    public final Object argument;

    public CommentSubmitCallback(Object obj, int i, Object obj2) {
        this.kind = i;
        this.fragment = obj;
        this.argument = obj2;
    }

    @Override
    public final void accept(Object obj) {
        // fragment must be a NewsFragment and argument a LoadingHost, or these casts throw.
        NewsFragment newsFragment = (NewsFragment) this.fragment;
        LoadingHost host = (LoadingHost) this.argument;
        Throwable e = (Throwable) obj;
        host.hideLoading();
        // Passes false here, where the success path in ReactionCallback passes true.
        newsFragment.showResultPopup("Yorumunuz g\u00f6nderilemedi", "L\u00fctfen internet ba\u011flant\u0131n\u0131z\u0131 kontrol ediniz.",
                false);
    }
}
