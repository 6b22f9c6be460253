package app.ym.sondakika.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a click on the signup view to LoginActivity.signupTapped.
 */
public final class SignupTappedListener extends DebouncingOnClickListener {
  public final LoginActivity activity;

  public SignupTappedListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View v) {
    this.activity.signupTapped();
  }
}
