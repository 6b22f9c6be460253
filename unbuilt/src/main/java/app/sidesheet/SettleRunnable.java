package app.sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

/** Settles the side sheet at the given state once it runs. */
public final class SettleRunnable implements Runnable {

  public final SideSheetBehavior behavior;
  public final int state;

  public SettleRunnable(SideSheetBehavior behavior, int state) {
    this.behavior = behavior;
    this.state = state;
  }

  @Override
  public final void run() {
    // Only settle while the sheet view is still referenced.
    View sheet = (View) behavior.o.get();
    // If the reference has been cleared by the time this runs, the requested state is dropped and
    // nothing retries it.
    if (sheet != null) {
      behavior.t(sheet, false, this.state);
    }
  }
}
