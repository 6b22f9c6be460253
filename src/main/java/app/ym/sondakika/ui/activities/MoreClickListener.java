package app.ym.sondakika.ui.activities;

import binding.ClickAction;

/**
 * Forwards a click to moreTapped, whose loading guard still applies.
 */
public final class MoreClickListener extends ClickAction {
  public final ShareActivity activity;

  public MoreClickListener(ShareActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void perform() {
    activity.moreTapped();
  }
}
