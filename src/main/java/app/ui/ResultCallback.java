/*
 * An RxJava consumer whose kind selects the handling. Kind 0 treats the value as a reactions
 * response and refreshes the comments screen's adapter. Other kinds pass a received list to the
 * news fragment's updateNewsFromList.
 */
package app.ui;

import app.ym.sondakika.ui.activities.CommentsActivity;
import app.ym.sondakika.ui.fragments.NewsFragment;

import com.kodadimobil.network.model.ReactionsResponse;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;

import timber.log.Timber;


public final class ResultCallback implements Consumer {
    public final int kind;
    public final Object obj;
    
    public ResultCallback(final int kind, final Object obj) {
        super();
        this.kind = kind;
        this.obj = obj;
    }

    @Override
    public final void accept(final Object o) {
    	switch (this.kind) {
	    	case 0:
		        final CommentsActivity a = (CommentsActivity)this.obj;
		        final ReactionsResponse response = (ReactionsResponse)o;
		        Timber.d("success");
		        a.commentAdapter.notifyAdapterDataSetChanged();
		        return;
		        
	    	default:
	        final NewsFragment obj = (NewsFragment)this.obj;
	        // The static helper receives the fragment and the list together, so obj must be a
	        // NewsFragment or the cast throws ClassCastException.
	        NewsFragment.updateNewsFromList(obj, (ArrayList)o);
	        return;
    	}
    }
}
