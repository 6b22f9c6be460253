/*
 * Debounced click handler that forwards each tap to CommentsActivity.addTapped, which opens the
 * comment form or, without a user, the login screen.
 */
package app.ym.sondakika.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AddClickListener extends DebouncingOnClickListener {

    public final CommentsActivity activity;

    public AddClickListener(final CommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View v) {
        activity.addTapped();
    }
}
