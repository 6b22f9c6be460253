/*
 * Forwards a debounced click on the Facebook button to LoginActivity.faceTapped, which starts a
 * Facebook login asking only read permissions.
 */
package app.ym.sondakika.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class FacebookTappedListener extends DebouncingOnClickListener {
  public final LoginActivity activity;

  public FacebookTappedListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View v) {
    this.activity.faceTapped();
  }
}
