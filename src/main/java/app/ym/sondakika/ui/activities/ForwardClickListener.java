package app.ym.sondakika.ui.activities;

import binding.ClickAction;

/**
 * Forwards a click to goForward, which steps forward in the WebView history.
 */
public final class ForwardClickListener extends ClickAction {
  public final WebviewActivity activity;

  public ForwardClickListener(WebviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void perform() {
    activity.goForward();
  }
}
