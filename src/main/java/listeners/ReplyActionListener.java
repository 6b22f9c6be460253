package listeners;

import android.view.View;

import screens.SheetFragment;

/**
 * Click listener whose action is chosen by {@code kind}.
 */
public final class ReplyActionListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ReplyActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: { // pass the comment id to the cell's listener
                app.ym.sondakika.ui.cell.comment.CommentReplyCell cell =
                        (app.ym.sondakika.ui.cell.comment.CommentReplyCell) target;
                int position = app.ym.sondakika.ui.cell.comment.CommentReplyCell.ViewHolder.NONE;
                cell.listener.onSecondaryClick(cell.comment.id);
                break;
            }
            default:
                // Every kind other than 0 expects a SheetFragment, which is used through its
                // bottom-sheet base type.
                com.google.android.material.bottomsheet.c_2 sheet =
                        (SheetFragment) target;
                int label = SheetFragment.DEFAULT_VALUE;
                sheet.X();
                break;
        }
    }
}
