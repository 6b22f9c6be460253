/*
 * Forwards a list item click to the main activity, using the clicked position directly as the
 * category index and ignoring the view and row id.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import app.ym.sondakika.ui.activities.MainActivity;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final MainActivity activity;

    public ItemClickListener(final MainActivity mainActivity) {
        super();
        this.activity = mainActivity;
    }

    public final void onItemClick(final AdapterView adapterView, final View view, final int n, final long n2) {
        this.activity.selectCategory(n);
    }
}
