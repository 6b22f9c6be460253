package app.ym.sondakika.ui.activities;

import binding.ClickAction;

/**
 * Forwards a click to twitterTapped, whose loading guard still applies.
 */
public final class TwitterClickListener extends ClickAction {
  public final ShareActivity activity;

  public TwitterClickListener(ShareActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void perform() {
    activity.twitterTapped();
  }
}
