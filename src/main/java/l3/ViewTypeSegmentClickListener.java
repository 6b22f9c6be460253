package l3;

import android.view.View;

import vh.ParamChecks;
import w5.OptionsDialogFragment;

/**
 * Shared click listener. The index picks both the action and the host type: 0 expects a
 * ViewTypeFragment, and any other value expects an OptionsDialogFragment.
 */
public final class ViewTypeSegmentClickListener implements View.OnClickListener {
    public final int segmentIndex;
    public final androidx.fragment.app.o_2 fragment;

    public ViewTypeSegmentClickListener(androidx.fragment.app.o_2 host, int i) {
        this.segmentIndex = i;
        this.fragment = host;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.segmentIndex;
        androidx.fragment.app.o_2 obj = this.fragment;
        // If the host and index don't match, a ClassCastException is thrown at click time, not at
        // construction.
        switch (i) {
            case 0:
                ViewTypeFragment viewTypeFragment = (ViewTypeFragment) obj;
                viewTypeFragment.selectedType = 0;
                viewTypeFragment.updateViewType();
                return;
            default:
                OptionsDialogFragment owner = (OptionsDialogFragment) obj;
                int i2 = OptionsDialogFragment.DEFAULT_STATE;
                ParamChecks.checkNotNull(owner, "this$0");
                owner.handleButtonClick();
                return;
        }
    }
}
