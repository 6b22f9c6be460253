package app.ym.sondakika.ui.activities;

import bindings.ClickAction;

/**
 * Forwards a click on the eye view to LoginActivity.eyeTapped.
 */
public final class EyeTappedListener extends ClickAction {
  public final LoginActivity activity;

  public EyeTappedListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick() {
    this.activity.eyeTapped();
  }
}
