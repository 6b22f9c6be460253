/*
 * On show, sizes the bottom sheet to the screen height minus the action bar, expands it and turns
 * off its collapsed state. The fragment supplies the activity for display metrics and the theme,
 * and the dialog is the one BaseBottomSheetFragment built.
 */
package l3;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ym.sondakika.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class FullHeightShowListener implements DialogInterface.OnShowListener {
    public final BaseBottomSheetFragment fragment;
    public final Dialog dialog;

    public FullHeightShowListener(BaseBottomSheetFragment baseBottomSheetFragment, BottomSheetDialog bottomSheetDialog) {
        this.fragment = baseBottomSheetFragment;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        androidx.fragment.app.Fragment host = this.fragment;
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
        View bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        Activity activity = host.requireActivity();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // heightPixels is in pixels, the same unit as the action bar size read below.
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        if (layoutParams != null) {
            // Screen height minus the action bar size (android.R.attr.actionBarSize)
            Resources.Theme theme = host.requireActivity().getTheme();
            TypedArray attributes = theme.obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
            // getDimension returns pixels as a float, truncated here. Example: a heightPixels of
            // 2000 and an action bar of 168.0 px give a sheet height of 1832. If the theme lacks
            // the attribute, the default of 0 keeps the full 2000.
            layoutParams.height = screenHeight - ((int) attributes.getDimension(0, 0.0f));
            // A TypedArray has to be recycled after use.
            attributes.recycle();
        }
        // The sheet takes the new height on its next layout pass.
        bottomSheet.setLayoutParams(layoutParams);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // Looks the sheet up again through the stored dialog. Both dialogs come from the same call
        // in BaseBottomSheetFragment.onCreateDialog.
        BottomSheetBehavior.from((FrameLayout) this.dialog.findViewById(R.id.design_bottom_sheet)).setSkipCollapsed(true);
    }
}
