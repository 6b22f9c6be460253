package app.ym.sondakika.ui.activities;

import bindings.ClickAction;

/**
 * Forwards a click on the Google view to LoginActivity.googleTapped.
 */
public final class GoogleTappedListener extends ClickAction {
  public final LoginActivity activity;

  public GoogleTappedListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick() {
    this.activity.googleTapped();
  }
}
