package app.ym.sondakika.ui.activities;

import binding.ClickAction;

/**
 * Forwards the add-button click to addTapped, which may open login instead.
 */
public final class AddClickListener extends ClickAction {

    public final CommentsActivity activity;

    public AddClickListener(final CommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick() {
        activity.addTapped();
    }
}
