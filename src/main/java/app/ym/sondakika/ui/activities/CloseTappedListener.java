package app.ym.sondakika.ui.activities;

import bindings.ClickAction;

/**
 * Forwards a click on the close view to LoginActivity.closeTapped.
 */
public final class CloseTappedListener extends ClickAction {
  public final LoginActivity activity;

  public CloseTappedListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick() {
    this.activity.closeTapped();
  }
}
