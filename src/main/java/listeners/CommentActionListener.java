package listeners;

import android.view.View;


import popup.PopupDialog;

import com.github.dhaval2404.imagepicker.ImagePicker;

import l3.FeedbackFragment;



/**
 * Click listener whose action is chosen by {@code kind}.
 */
public final class CommentActionListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public CommentActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: { // pass the comment id to the cell's listener
                app.ym.sondakika.ui.cell.comment.CommentCell cell =
                        (app.ym.sondakika.ui.cell.comment.CommentCell) target;
                cell.listener.onLike(cell.comment.id);
                break;
            }
            case 1: { // start the gallery picker for the fragment
                FeedbackFragment feedback =
                        (FeedbackFragment) target;
                ImagePicker.with(feedback).galleryOnly().compress(1024).start(ImagePicker.REQUEST_CODE);
                break;
            }
            case 2: { // dismiss the dialog
                PopupDialog dialog = (PopupDialog) target;
                dialog.dismiss();
                break;
            }
        }
    }
}
