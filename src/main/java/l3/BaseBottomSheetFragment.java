package l3;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.j0_2;

import app.ym.sondakika.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base for sheets that open near full screen height on a transparent container, themed with
 * AppBottomSheetDialogTheme.
 */
public class BaseBottomSheetFragment extends BottomSheetDialogFragment {
    public static final int DEFAULT_MODE = 0;

    @Override
    public void A(Bundle bundle) {
        super.A(bundle);
        if (j0_2.I(2)) {
            toString();
        }
        this.C0 = 0;
        this.D0 = R.style.AppBottomSheetDialogTheme;
    }

    @Override
    public void N(View view, Bundle bundle) {
        // Make the sheet container transparent so the layout's own background shows
        View view2 = (View) view.getParent();
        view2.setBackgroundTintMode(PorterDuff.Mode.CLEAR);
        view2.setBackgroundTintList(ColorStateList.valueOf(0));
        view2.setBackgroundColor(0);
    }

    @Override
    public Dialog Z(Bundle bundle) {
        // A subclass that sets its own show listener after this call drops the full-height sizing,
        // as AddCommentFragment does.
        Dialog dialog = super.Z(bundle);
        dialog.setOnShowListener(new FullHeightShowListener(this, (BottomSheetDialog) dialog));
        return dialog;
    }
}
