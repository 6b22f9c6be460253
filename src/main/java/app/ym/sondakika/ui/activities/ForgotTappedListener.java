package app.ym.sondakika.ui.activities;

import bindings.ClickAction;

/**
 * Forwards a click on the forgot view to LoginActivity.forgotTapped.
 */
public final class ForgotTappedListener extends ClickAction {
  public final LoginActivity activity;

  public ForgotTappedListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick() {
    this.activity.forgotTapped();
  }
}
