package app.ym.sondakika.ui.activities;

import binding.ClickAction;

/**
 * Forwards a click on the bound menu view to MainActivity.menuTapped.
 */
public final class MenuTapListener extends ClickAction {

  public final MainActivity activity;

  public MenuTapListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public final void doClick() {
    activity.menuTapped();
  }
}
