/*
 * Show listener that opens the view type sheet fully expanded when its dialog appears.
 */
package l3;

import android.content.DialogInterface;

import app.ym.sondakika.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ViewTypeShowListener implements DialogInterface.OnShowListener {
    /**
     * The cast throws unless the dialog is a BottomSheetDialog.
     */
    @Override
    public final void onShow(DialogInterface dialog) {
        // Open the sheet fully expanded
        BottomSheetBehavior.from(((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet)).setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
