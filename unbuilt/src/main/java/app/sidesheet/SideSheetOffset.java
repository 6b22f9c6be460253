package app.sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetOffset extends c_2 {

  public final SideSheetBehavior<? extends View> behavior;

  public SideSheetOffset(SideSheetBehavior<? extends View> behavior) {
    this.behavior = behavior;
  }

  /** Remaining space after subtracting both offsets from the behavior's size, never negative. */
  public final int a() {
    // For example m=100, l=30, n=80 gives -10, which is returned as 0.
    return Math.max(0, behavior.m - behavior.l - behavior.n);
  }
}
