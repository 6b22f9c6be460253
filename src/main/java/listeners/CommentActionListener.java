package listeners;

import android.text.Editable;
import android.view.View;

import colors.ColorDialog;

import dialogs.PopupDialog;

import picker.ImagePickerBuilder;

import l3.FeedbackFragment;

import sources.ImageSource;

import textfield.ClearTextDelegate;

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
                int position = app.ym.sondakika.ui.cell.comment.CommentCell.ViewHolder.DEFAULT_POSITION;
                cell.listener.onPrimaryClick(cell.comment.id);
                break;
            }
            case 1: { // start the gallery picker for the fragment
                FeedbackFragment feedback =
                        (FeedbackFragment) target;
                int defaultValue = FeedbackFragment.DEFAULT_VALUE;
                ImagePickerBuilder request = new ImagePickerBuilder(feedback);
                request.source = ImageSource.GALLERY;
                // The limit is 1,048,576, computed as a long.
                request.maxSize = 1024 * 1024L;
                request.start(2404);
                break;
            }
            case 2: { // dismiss the dialog
                PopupDialog dialog = (PopupDialog) target;
                int index = app.ym.sondakika.ui.fragments.NewsFragment.DEFAULT_INDEX;
                dialog.dismiss();
                break;
            }
            case 3:
                com.google.android.exoplayer2.ui.c_2 playerView =
                        (com.google.android.exoplayer2.ui.c_2) target;
                com.google.android.exoplayer2.ui.c_2.a(playerView);
                break;
            case 4:
                ColorDialog colorDialog = (ColorDialog) target;
                ColorDialog.handleClick(colorDialog, view);
                break;
            // Every kind other than 0 to 4 lands here. Clearing and refreshing happen only when
            // the holder has an EditText, and a null Editable skips just the clear.
            default: { // clear the text field and refresh
                ClearTextDelegate commentHolder = (ClearTextDelegate) target;
                android.widget.EditText input = commentHolder.editText;
                if (input != null) {
                    Editable editable = input.getText();
                    if (editable != null) editable.clear();
                    commentHolder.refreshState();
                }
                break;
            }
        }
    }
}
