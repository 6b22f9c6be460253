/*
 * Base bottom sheet for the feedback and comment sheets. It applies the app's sheet theme and
 * clears the sheet container's background so the inflated layout draws its own. It also attaches
 * FullHeightShowListener, so the sheet opens expanded at the screen height minus the action bar.
 */
package l3;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.ym.sondakika.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BaseBottomSheetFragment extends BottomSheetDialogFragment {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setStyle must run before the dialog is created, which is why it sits in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Make the sheet container transparent so the layout's own background shows
        View view2 = (View) view.getParent();
        view2.setBackgroundTintMode(PorterDuff.Mode.CLEAR);
        view2.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
        view2.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        // The fragment is passed so the listener can reach the activity for screen metrics and the
        // theme.
        dialog.setOnShowListener(new FullHeightShowListener(this, (BottomSheetDialog) dialog));
        return dialog;
    }
}
