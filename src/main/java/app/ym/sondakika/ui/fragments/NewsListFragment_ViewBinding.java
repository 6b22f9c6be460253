/*
 * Binds NewsListFragment's list, pull-to-refresh layout, spinner and warning text from the
 * inflated view into the fragment's fields by id.
 */
package app.ym.sondakika.ui.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ym.sondakika.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewsListFragment_ViewBinding implements Unbinder {
  public NewsListFragment_ViewBinding(NewsListFragment target, View source) {
    // findRequiredView fails when an id is absent from the layout, and castView fails when the
    // view has another type, so each field is either set to the right type or construction stops.
    // The quoted strings only name the field in those error messages.
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView,
        "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'"),
        R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.spinner = Utils.castView(Utils.findRequiredView(source, R.id.spinner, "field 'spinner'"), R.id.spinner, "field 'spinner'",
        ProgressBar.class);
    target.warningText = Utils.castView(Utils.findRequiredView(source, R.id.warning, "field 'warningText'"), R.id.warning,
        "field 'warningText'", TextView.class);
  }

  @Override public void unbind() {}
}
