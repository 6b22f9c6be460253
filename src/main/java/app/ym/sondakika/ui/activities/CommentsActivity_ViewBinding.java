/*
 * Finds the three views of activity_comments and assigns them to the CommentsActivity fields. It
 * then attaches debounced listeners that send back taps to backTapped and add taps to addTapped.
 */
package app.ym.sondakika.ui.activities;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ym.sondakika.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CommentsActivity_ViewBinding implements Unbinder {

    public CommentsActivity_ViewBinding(CommentsActivity activity, View view) {
        // findRequiredView fails, naming the field in its message, when the id is absent from the
        // layout; castView fails the same way when the view has another type.
        activity.recyclerView = Utils.castView(Utils.findRequiredView(view, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        activity.swipeRefreshLayout = Utils.castView(Utils.findRequiredView(view, R.id.swipeRefresh, "field 'swipeRefreshLayout'"), R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        activity.spinner = Utils.castView(Utils.findRequiredView(view, R.id.spinner, "field 'spinner'"), R.id.spinner, "field 'spinner'", ProgressBar.class);
        View view2 = Utils.findRequiredView(view, R.id.back, "method 'backTapped'");
        // The back and add views are kept in final fields of this binding.
        backButton = view2;
        view2.setOnClickListener(new BackClickListener(activity));
        view2 = Utils.findRequiredView(view, R.id.add, "method 'addTapped'");
        addButton = view2;
        view2.setOnClickListener(new AddClickListener(activity));
    }

    public final View backButton;
    public final View addButton;

    @Override public void unbind() {}
}
