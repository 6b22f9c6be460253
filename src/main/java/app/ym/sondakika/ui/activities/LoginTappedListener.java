package app.ym.sondakika.ui.activities;

import bindings.ClickAction;

/**
 * Forwards a click on the login view to LoginActivity.loginTapped.
 */
public final class LoginTappedListener extends ClickAction {
  public final LoginActivity activity;

  public LoginTappedListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick() {
    this.activity.loginTapped();
  }
}
