package listeners;

import android.view.View;

import colors.ColorDialog;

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
                int position = app.ym.sondakika.ui.cell.comment.CommentCell.ViewHolder.DEFAULT_POSITION;
                cell.listener.onSecondaryClick(cell.comment.id);
                break;
            }
            case 1: {
                app.ym.sondakika.ui.fragments.SettingsFragment fragment =
                        (app.ym.sondakika.ui.fragments.SettingsFragment) target;
                String[] videoSettingOptions = app.ym.sondakika.ui.fragments.SettingsFragment.videoSettingOptions;
                ((com.google.android.material.bottomsheet.c_2) fragment.v.v).X();
                break;
            }

            case 2:
                com.google.android.exoplayer2.ui.c_2 playerView =
                        (com.google.android.exoplayer2.ui.c_2) target;
                com.google.android.exoplayer2.ui.c_2.a(playerView);
                break;
            // Every kind other than 0, 1 and 2 is treated as a ColorDialog.
            default:
                ColorDialog colorDialog = (ColorDialog) target;
                ColorDialog.handleClick(colorDialog, view);
                break;
        }
    }
}
