/*
 * Click handler shared by two sheets, which dispatches on an index fixed at construction.
 */
package l3;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Index 0 expects an AddCommentFragment host and runs closeSheet. Any other index expects a
 * ViewTypeFragment and selects type 1.
 */
public final class CommentCloseClickListener implements View.OnClickListener {
    public final int index;
    public final BottomSheetDialogFragment host;

    public CommentCloseClickListener(BottomSheetDialogFragment sheetFragment, int i) {
        this.index = i;
        this.host = sheetFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        BottomSheetDialogFragment sheetFragment = this.host;
        switch (i) {
            case 0:
                // The cast throws ClassCastException if index 0 is paired with another fragment
                // type.
                AddCommentFragment.closeSheet((AddCommentFragment) sheetFragment);
                return;
            default:
                ViewTypeFragment viewTypeFragment = (ViewTypeFragment) sheetFragment;
                // The field is set before updateViewType, so the second container shows and 1 is
                // saved to preferences. ViewTypeFragment wires its second segment with index 1.
                viewTypeFragment.selectedType = 1;
                viewTypeFragment.updateViewType();
                return;
        }
    }
}
