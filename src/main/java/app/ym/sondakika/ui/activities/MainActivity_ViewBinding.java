/*
 * Wires MainActivity's ButterKnife fields and menu click: spinner and detailContainer come from
 * the source view, and taps on the menu view go through MenuTapListener to menuTapped.
 */
package app.ym.sondakika.ui.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.ym.sondakika.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  public final View menuView;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    target.spinner = Utils.castView(source.findViewById(R.id.spinner), R.id.spinner, "field 'spinner'",
        ProgressBar.class);
    target.detailContainer = Utils.castView(source.findViewById(R.id.detailContainer), R.id.detailContainer,
        "field 'detailContainer'", FrameLayout.class);
    // findRequiredView throws when the menu view is absent from the layout.
    menuView = Utils.findRequiredView(source, R.id.menu, "method 'menuTapped'");
    menuView.setOnClickListener(new MenuTapListener(target));
  }

  @Override public void unbind() {}
}
