package app.ui;


import app.ym.sondakika.ui.activities.CommentsActivity;

import io.reactivex.functions.Consumer;




/**
 * The owner's type depends on the method called: l1_2, CommentsActivity, a List of tasks, or
 * ad.c_2.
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
