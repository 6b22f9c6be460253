package app.ui;

import app.ym.sondakika.ui.activities.CommentsActivity;
import app.ym.sondakika.ui.fragments.NewsFragment;

import com.kodadimobil.network.model.ReactionsResponse;

import java.util.ArrayList;

import u6.n1_2;

/**
 * Kind 0 handles a reactions response for CommentsActivity. Any other kind passes a news list to
 * NewsFragment.
 */
public final class ResultCallback implements vg.b_2, t8.n_2.a_2, x6.h_2.a_2, ab.h_2 {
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
		        // The response content is not read; success only logs and refreshes the adapter.
		        pj.a_2.a.c("success");
		        a.commentAdapter.s();
		        return;
		        
	    	default:
	        final NewsFragment obj = (NewsFragment)this.obj;
	        NewsFragment.updateNewsFromList(obj, (ArrayList)o);
	        return;
    	}
    }

    @Override
    public final ab.i_2 b(final Object o) {
        final com.google.firebase.remoteconfig.internal.b_2.a_2 response = (com.google.firebase.remoteconfig.internal.b_2.a_2)this.obj;
        
        final re.f_2 container = (re.f_2)o;
        final int[] j = com.google.firebase.remoteconfig.internal.b_2.j;
        // The container and j do not affect the result. The task resolves with the object captured
        // at construction.
        return ab.l_2.e(response);
    }

    @Override
    public final void a(final Object o) {
    	switch (this.kind) {
    	case 2:
	        final u6.n_2 obj = (u6.n_2)this.obj;
            ((n1_2.c_2)o).f0(obj);
        	return;
        default:
            ((v6.b_2)o).T();
        	return;
    	}
    }
}
