package app.ym.sondakika.ui.activities;

import bindings.ClickAction;

/**
 * Forwards a click on the signup view to LoginActivity.signupTapped.
 */
public final class SignupTappedListener extends ClickAction {
  public final LoginActivity activity;

  public SignupTappedListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick() {
    this.activity.signupTapped();
  }
}
