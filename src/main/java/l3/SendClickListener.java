/*
 * Send button handler that passes each click to AddCommentFragment.submitComment, which closes the
 * sheet and posts the comment.
 */
package l3;

import android.view.View;

public final class SendClickListener implements View.OnClickListener {
    public final AddCommentFragment fragment;

    public SendClickListener(AddCommentFragment addCommentFragment) {
        this.fragment = addCommentFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AddCommentFragment.submitComment(this.fragment);
    }
}
