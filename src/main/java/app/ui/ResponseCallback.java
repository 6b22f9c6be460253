/*
 * Serves both as an RxJava mapping function and as a consumer. As a function it maps a news
 * response to its news list. As a consumer, kind 0 logs an error and other kinds do nothing.
 */
package app.ui;



import com.kodadimobil.network.model.NewsResponse;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import timber.log.Timber;




public final class ResponseCallback implements Consumer, Function {
    public final int kind;
    
	public ResponseCallback(int kind) {
		this.kind = kind;
	}

    @Override
    public final Object apply(Object r) {
    	switch (this.kind) {
    		default:{
    			NewsResponse response = (NewsResponse)r;
                // Every kind unwraps the news list.
                return response.news;
    		}
    		
    	}
    }

    @Override
    public final void accept(final Object o) {
    	switch (this.kind) {
    		case 0:{
    			Timber.e("error");
                return;
    		}
    		
    	}
    }
}
