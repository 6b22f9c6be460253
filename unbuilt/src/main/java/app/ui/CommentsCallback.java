/*
 * Kind 4 passes the r0_2 held in obj to the listener's a0, and every other kind calls f on a
 * v6.b_2 listener. Method o hands its Bundle to the proxy held in obj.
 */
import android.os.Bundle;
import u6.i0_2;
import u6.n1_2;
import u6.r0_2;
    public final void a(final Object listener) {
		switch(this.kind) {
    	case 4:
	        r0_2 event = (r0_2)this.obj;
    	    ((n1_2.c_2)listener).a0(event);
        	return;
        default:
            ((v6.b_2)listener).f();
        	return;
    	}
    }


    @Override
    public final void o(final Bundle bundle) {
        
        final zc.a_2 proxy = (zc.a_2)this.obj;
        
        // The bundle is passed unchanged to proxy.a.
        proxy.a.o(bundle);
    }
