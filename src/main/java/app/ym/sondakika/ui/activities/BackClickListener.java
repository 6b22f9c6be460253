package app.ym.sondakika.ui.activities;

import binding.ClickAction;

/**
 * Forwards the back-button click to the activity, which finishes it.
 * Forwards a click to goBack, which steps back in the WebView history.
 */
public final class BackClickListener extends ClickAction {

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
    public final void doClick() {
        if (activity != null) activity.backTapped();
    }

    @Override
    public final void perform() {
        if (webviewActivity != null) webviewActivity.goBack();
    }
}
