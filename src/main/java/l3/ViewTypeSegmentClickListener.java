package l3;

import android.view.View;


/**
 * Shared click listener. The index picks both the action and the host type: 0 expects a
 * ViewTypeFragment and selects type 0, and any other value does nothing.
 */
public final class ViewTypeSegmentClickListener implements View.OnClickListener {
    public final int segmentIndex;
    public final androidx.fragment.app.Fragment fragment;

    public ViewTypeSegmentClickListener(androidx.fragment.app.Fragment host, int i) {
        this.segmentIndex = i;
        this.fragment = host;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.segmentIndex;
        androidx.fragment.app.Fragment obj = this.fragment;
        // If the host and index don't match, a ClassCastException is thrown at click time, not at
        // construction.
        switch (i) {
            case 0:
                ViewTypeFragment viewTypeFragment = (ViewTypeFragment) obj;
                viewTypeFragment.selectedType = 0;
                viewTypeFragment.updateViewType();
                return;
        }
    }
}
