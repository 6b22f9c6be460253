package app.ym.sondakika.ui.activities;

import binding.ClickAction;

/**
 * Forwards a click to closeMe, which finishes the activity.
 */
public final class CloseClickListener extends ClickAction {
  public final WebviewActivity activity;

  public CloseClickListener(WebviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void perform() {
    activity.closeMe();
  }
}
