/*
 * Runs one of two actions on click, picked by kind: kind 0 reports a dislike of the cell's comment
 * id to the cell's listener, and kind 1 closes the bottom sheet that hosts the settings screen.
 */
package listeners;

import android.view.View;


/**
 * Click listener whose action is chosen by {@code kind}.
 */
public final class SettingsActionListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public SettingsActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: { // pass the comment id to the cell's listener
                app.ym.sondakika.ui.cell.comment.CommentCell cell =
                        (app.ym.sondakika.ui.cell.comment.CommentCell) target;
                cell.listener.onDislike(cell.comment.id);
                break;
            }
            case 1: {
                // The settings fragment must sit in a fragment whose own parent is a
                // BottomSheetDialogFragment; a missing parent throws NullPointerException and any
                // other parent type throws ClassCastException.
                app.ym.sondakika.ui.fragments.SettingsFragment fragment =
                        (app.ym.sondakika.ui.fragments.SettingsFragment) target;
                ((com.google.android.material.bottomsheet.BottomSheetDialogFragment) fragment.getParentFragment().getParentFragment()).dismiss();
                break;
            }

        }
    }
}
