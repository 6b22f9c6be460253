/*
 * Sets up the comment sheet each time its dialog is shown: it blocks cancelling, expands the
 * Material bottom sheet with no collapsed stop, and makes the window resize when the keyboard
 * opens.
 */
package l3;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.ym.sondakika.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class AddCommentShowListener implements DialogInterface.OnShowListener {
    public final Dialog dialog;

    public AddCommentShowListener(BottomSheetDialog bottomSheetDialog) {
        this.dialog = bottomSheetDialog;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        // Back presses and taps outside no longer dismiss it, so the sheet closes through its own
        // buttons.
        dialog.setCancelable(false);
        BottomSheetBehavior behavior = BottomSheetBehavior.from((FrameLayout) dialog.findViewById(R.id.design_bottom_sheet));
        // Dragging the sheet down then hides it instead of stopping at the peek height.
        behavior.setSkipCollapsed(true);
        // Expand the sheet and let the keyboard resize the window
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
