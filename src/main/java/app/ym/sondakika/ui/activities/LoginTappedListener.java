package app.ym.sondakika.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a click on the login view to LoginActivity.loginTapped.
 */
public final class LoginTappedListener extends DebouncingOnClickListener {
  public final LoginActivity activity;

  public LoginTappedListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View v) {
    this.activity.loginTapped();
  }
}
