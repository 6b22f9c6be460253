package app.ui;


import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import app.ym.sondakika.ui.activities.CommentsActivity;
import app.ym.sondakika.ui.fragments.NewsFragment;
import app.ym.sondakika.ui.fragments.NewsListFragment;


import io.reactivex.functions.Consumer;

import timber.log.Timber;


/**
 * Each method casts target to a different type, so an instance works only through the method that
 * matches the target it was built with. Only onRefresh reads kind.
 */
public final class TaggedCallback implements SwipeRefreshLayout.OnRefreshListener, Consumer {
    public final int kind;
    public final Object target;

    public TaggedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onRefresh() {
        // Kind 0 reloads the comments from page 1, kind 3 reloads the news list.
        switch (kind) {
            case 0: {
                CommentsActivity activity = (CommentsActivity) target;
                // A page still loading stops the refresh indicator when it arrives.
                if (activity.loading) return;
                activity.page = 1;
                activity.finished = false;
                activity.commentItems.clear();
                activity.loadComments();
                return;
            }
            default:
                ((NewsListFragment) target).refreshIfStale();
        }
    }

    @Override
    public final void accept(Object o) {
        NewsFragment fragment = (NewsFragment) target;
        Throwable error = (Throwable) o;
        // The comments just stay away; the failure is only logged.
        Timber.e("TAGx %s", error.getMessage());
    }
}
