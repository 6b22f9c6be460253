package l3;

import app.ym.sondakika.ui.fragments.NewsListFragment;


import java.util.ArrayList;

import io.reactivex.functions.Consumer;

/**
 * Hands a loaded news page to its NewsListFragment target. CommentLoginCell keeps one only to
 * reach its NewsFragment through target.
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
