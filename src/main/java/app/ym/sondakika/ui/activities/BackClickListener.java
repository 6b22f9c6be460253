package app.ym.sondakika.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards the back-button click to the activity, which finishes it.
 * Forwards a click to goBack, which steps back in the WebView history.
 */
public final class BackClickListener extends DebouncingOnClickListener {

    public final CommentsActivity activity;
    public final WebviewActivity webviewActivity;

    public BackClickListener(final CommentsActivity activity) {
        this.activity = activity;
        this.webviewActivity = null;
    }

    public BackClickListener(WebviewActivity activity) {
        this.activity = null;
        this.webviewActivity = activity;
    }

    @Override
    public final void doClick(View v) {
        if (activity != null) activity.backTapped();
        if (webviewActivity != null) webviewActivity.goBack();
    }
}
