/*
 * Handles a tap on the add-comment send control: it reads the holder's answer field, trims it, and
 * passes it to the cell's listener through onSubmit.
 */
package app.ym.sondakika.ui.cell.comment;

import android.view.View;

public final class CommentAddSubmitListener implements View.OnClickListener {
    public final CommentAddCell.ViewHolder holder;
    public final CommentAddCell cell;

    public CommentAddSubmitListener(final CommentAddCell.ViewHolder holder, final CommentAddCell cell) {
        this.holder = holder;
        this.cell = cell;
    }

    @Override
    public final void onClick(View v) {
        final String answer = holder.answerText.getText().toString().trim();
        // This is the same three-character floor the text watcher uses to enable send; for example
        // "  ok " trims to "ok" (2 characters) and is dropped.
        if (answer.length() >= 3) {
            cell.listener.onSubmit(answer);
        }
    }
}
