package app.ym.sondakika.ui.activities;

import binding.ClickAction;

/**
 * Forwards a click to goBack, which steps back in the WebView history.
 */
public final class BackClickListener extends ClickAction {
  public final WebviewActivity activity;

  public BackClickListener(WebviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void perform() {
    activity.goBack();
  }
}
