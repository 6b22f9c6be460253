/*
 * Forwards a debounced click on the Google button to LoginActivity.googleTapped, which launches
 * the Google sign-in intent for a result.
 */
package app.ym.sondakika.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class GoogleTappedListener extends DebouncingOnClickListener {
  public final LoginActivity activity;

  public GoogleTappedListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View v) {
    this.activity.googleTapped();
  }
}
