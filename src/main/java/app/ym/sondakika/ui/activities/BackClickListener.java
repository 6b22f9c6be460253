package app.ym.sondakika.ui.activities;

import binding.ClickAction;

/**
 * Forwards the back-button click to the activity, which finishes it.
 */
public final class BackClickListener extends ClickAction {

    public final CommentsActivity activity;

    public BackClickListener(final CommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick() {
        activity.backTapped();
    }
}
