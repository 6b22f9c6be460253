/*
 * Keeps the add-comment send control enabled only while the typed text, trimmed of surrounding
 * whitespace, is longer than two characters; the other two TextWatcher callbacks do nothing.
 */
package app.ym.sondakika.ui.cell.comment;

import android.text.Editable;
import android.text.TextWatcher;

public final class CommentAddTextWatcher implements TextWatcher {
    public final CommentAddCell.ViewHolder holder;

    public CommentAddTextWatcher(final CommentAddCell.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {}

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {}

    @Override
    public final void afterTextChanged(final Editable s) {
        final String text = s.toString().trim();
        // This matches the submit listener's three-character minimum: "ab  " trims to length 2 and
        // disables send, while "abc" enables it.
        if (text.length() > 2) {
            holder.send.setEnabled(true);
        } else {
            holder.send.setEnabled(false);
        }
    }
}
