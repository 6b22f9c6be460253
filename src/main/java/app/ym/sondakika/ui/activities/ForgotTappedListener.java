/*
 * Forwards a debounced click on the forgot view to LoginActivity.forgotTapped, which hides the
 * keyboard and opens a web page.
 */
package app.ym.sondakika.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ForgotTappedListener extends DebouncingOnClickListener {
  public final LoginActivity activity;

  public ForgotTappedListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View v) {
    this.activity.forgotTapped();
  }
}
