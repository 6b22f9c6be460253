package app.ym.sondakika.ui.activities;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ym.sondakika.R;

import binding.ViewFinder;

import butterknife.Unbinder;

/**
 * Finds each bound view by id and casts it to the field's type. The description strings name the
 * field or method in the error raised when a view is missing or of the wrong type.
 */
public class CommentsActivity_ViewBinding implements Unbinder {

    public CommentsActivity_ViewBinding(CommentsActivity activity, View view) {
        activity.recyclerView = ViewFinder.castView(ViewFinder.findView(view, "field 'recyclerView'", R.id.recyclerView), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        activity.swipeRefreshLayout = ViewFinder.castView(ViewFinder.findView(view, "field 'swipeRefreshLayout'", R.id.swipeRefresh), R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        activity.spinner = ViewFinder.castView(ViewFinder.findView(view, "field 'spinner'", R.id.spinner), R.id.spinner, "field 'spinner'", ProgressBar.class);
        // Back and add clicks reach backTapped and addTapped through listener classes that hold
        // the activity.
        View view2 = ViewFinder.findView(view, "method 'backTapped'", R.id.back);
        backButton = view2;
        view2.setOnClickListener(new BackClickListener(activity));
        view2 = ViewFinder.findView(view, "method 'addTapped'", R.id.add);
        addButton = view2;
        view2.setOnClickListener(new AddClickListener(activity));
    }

    public final View backButton;
    public final View addButton;

    @Override public void unbind() {}
}
