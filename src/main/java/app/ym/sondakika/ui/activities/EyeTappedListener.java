/*
 * Forwards a debounced click on the eye icon to LoginActivity.eyeTapped, which toggles whether the
 * password field shows its text.
 */
package app.ym.sondakika.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class EyeTappedListener extends DebouncingOnClickListener {
  public final LoginActivity activity;

  public EyeTappedListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View v) {
    this.activity.eyeTapped();
  }
}
