package app.ui;


import app.ym.sondakika.ui.activities.CommentsActivity;

import io.reactivex.functions.Consumer;




/**
 * accept expects a CommentsActivity owner. CommentShowAll keeps one only to reach its NewsFragment
 * through owner.
 */
public final class DataCallback implements
		Consumer {

	public final Object owner;

	public DataCallback(
			final Object owner) {
		this.owner = owner;
	}

	@Override
	public final void accept(final Object value) {
		final CommentsActivity activity = (CommentsActivity) owner;

		activity.hideProgress();
		final String commentSendSuccessMessage = "Yorumunuz başarıyla gönderildi";
		activity.showResultPopup(commentSendSuccessMessage, "", true);
		activity.resetOtherCells(0);
	}
}
