/*
 * Enables a comment cell's reply send control only when the trimmed reply text is longer than two
 * characters, in the same way as the add-comment watcher; the before-change and during-change
 * callbacks are empty.
 */
package app.ym.sondakika.ui.cell.comment;

import android.text.Editable;
import android.text.TextWatcher;

public final class CommentCellTextWatcher implements TextWatcher {
    public final CommentCell.ViewHolder holder;

    public CommentCellTextWatcher(final CommentCell.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {}

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {}

    @Override
    public final void afterTextChanged(final Editable s) {
        final String text = s.toString().trim();
        // This runs after every edit, so deleting down to "ab" disables send again; the threshold
        // lines up with the three-character check in the reply submit listener.
        if (text.length() > 2) {
            holder.send.setEnabled(true);
        } else {
            holder.send.setEnabled(false);
        }
    }
}
