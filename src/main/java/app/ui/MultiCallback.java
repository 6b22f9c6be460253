package app.ui;

import android.view.View;

import app.ym.sondakika.enums.AdType;
import app.ym.sondakika.ui.activities.CommentsActivity;
import app.ym.sondakika.ui.cell.AdmobItem;
import app.ym.sondakika.ui.cell.NewsBoxItem;
import app.ym.sondakika.ui.cell.comment.CommentNewsInfoCell;
import app.ym.sondakika.ui.fragments.NewsListFragment;

import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.listeners.OnClickListener;


/**
 * Each method casts target (and its argument) to the type its interface expects. Only onClick consults
 * kind, so the instance must be built with a target matching the method that will be
 * called.
 */
public final class MultiCallback implements
		OnClickListener<IItem> {

	public final int kind;
	public final Object target;

	public MultiCallback(final int kind, final Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final boolean onClick(
			final View view,
			final IAdapter<IItem> adapter,
			final IItem item,
			final int position) {
		// Kind 0 expects a CommentsActivity target. Every other kind expects a NewsListFragment,
		// and a mismatched target fails with ClassCastException.
		switch (kind) {
			case 0: {
				final CommentsActivity activity = (CommentsActivity) target;
				if (item instanceof CommentNewsInfoCell) {
					activity.finish();
				}
				break;
			}
			default: {
				final NewsListFragment fragment = (NewsListFragment) target;
				if (item instanceof AdmobItem) {
					final AdmobItem admob = (AdmobItem) item;
					// Only native ad cells open their news. Tapping any other ad type does
					// nothing.
					if (admob.adType == AdType.NATIVE) {
						fragment.openNews(admob.news);
					}
				} else if (item instanceof NewsBoxItem) {
					fragment.openNews(((NewsBoxItem) item).news);
				}
				break;
			}
		}
		return true;
	}
}
