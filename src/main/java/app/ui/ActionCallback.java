/*
 * An RxJava consumer whose integer kind selects the action for each received value. Kind 0 treats
 * the value as a reactions response and refreshes the comments screen's adapter, while other kinds
 * do nothing.
 */
package app.ui;


import app.ym.sondakika.ui.activities.CommentsActivity;

import com.kodadimobil.network.model.ReactionsResponse;

import io.reactivex.functions.Consumer;

import timber.log.Timber;



public final class ActionCallback implements Consumer {
    public final int kind;
    public final Object obj;
    
	public ActionCallback(int kind, Object obj) {
		this.kind = kind;
		this.obj = obj;
	}

    @Override
    public final void accept(Object r) {
    	switch (this.kind) {
    		case 0:{
    			CommentsActivity a = (CommentsActivity)this.obj;
            	ReactionsResponse response = (ReactionsResponse) r;
            	Timber.d("success");
                a.commentAdapter.notifyAdapterDataSetChanged();
    			return;
    		}
    	}
    }
}
