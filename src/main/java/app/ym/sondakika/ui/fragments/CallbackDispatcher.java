package app.ym.sondakika.ui.fragments;

import android.view.View;

import io.reactivex.functions.Consumer;


/**
 * Error callback of NewsFragment's news request: it hides the spinner. kind is not read, and
 * target must be a NewsFragment.
 */
public final class CallbackDispatcher implements Consumer {
  public final int kind;

  public final Object target;

  public CallbackDispatcher(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void accept(Object o) {
    NewsFragment target = ((NewsFragment) this.target);
    Throwable t = (Throwable)o;
    target.spinner.setVisibility(View.GONE);
    t.getLocalizedMessage();
  }
}
