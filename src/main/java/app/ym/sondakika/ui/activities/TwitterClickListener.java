package app.ym.sondakika.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a click to twitterTapped, whose loading guard still applies.
 */
public final class TwitterClickListener extends DebouncingOnClickListener {
  public final ShareActivity activity;

  public TwitterClickListener(ShareActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View v) {
    activity.twitterTapped();
  }
}
