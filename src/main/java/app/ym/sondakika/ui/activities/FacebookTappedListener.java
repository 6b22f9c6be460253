package app.ym.sondakika.ui.activities;

import bindings.ClickAction;

/**
 * Forwards a click on the Facebook view to LoginActivity.faceTapped.
 */
public final class FacebookTappedListener extends ClickAction {
  public final LoginActivity activity;

  public FacebookTappedListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick() {
    this.activity.faceTapped();
  }
}
