package app.ym.sondakika.ui.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ym.sondakika.R;

import butterknife.Unbinder;

import p3.c_2;

/**
 * Each field is looked up by id in the inflated view and typed to its class; the quoted label
 * names the field in that lookup.
 */
public class NewsListFragment_ViewBinding implements Unbinder {
  public NewsListFragment_ViewBinding(NewsListFragment target, View source) {
    target.recyclerView = c_2.a(c_2.b(source, "field 'recyclerView'", R.id.recyclerView), R.id.recyclerView,
        "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = c_2.a(c_2.b(source, "field 'swipeRefreshLayout'", R.id.swipeRefresh),
        R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.spinner = c_2.a(c_2.b(source, "field 'spinner'", R.id.spinner), R.id.spinner, "field 'spinner'",
        ProgressBar.class);
    target.warningText = c_2.a(c_2.b(source, "field 'warningText'", R.id.warning), R.id.warning,
        "field 'warningText'", TextView.class);
  }

  @Override public void unbind() {}
}
