package app.ym.sondakika.ui.fragments;

import io.reactivex.functions.Consumer;


/**
 * One class serves several callback interfaces. Each method casts target to the type its callback
 * expects, and d also switches on kind.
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
    target.spinner.setVisibility(8);
    t.getLocalizedMessage();
  }
}
