/*
 * Forwards a click on the close view to ShareFragment.closeTapped; DebouncingOnClickListener
 * decides whether doClick runs, dropping rapid repeat clicks.
 */
package app.ym.sondakika.ui.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CloseClickListener extends DebouncingOnClickListener {
  public final ShareFragment fragment;

  public CloseClickListener(ShareFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View v) {
    fragment.closeTapped();
  }
}
