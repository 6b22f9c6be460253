/*
 * Click handler for the generic share button; after ButterKnife's debouncing filters rapid
 * repeats, each click runs ShareActivity.moreTapped.
 */
package app.ym.sondakika.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class MoreClickListener extends DebouncingOnClickListener {
  public final ShareActivity activity;

  public MoreClickListener(ShareActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View v) {
    activity.moreTapped();
  }
}
