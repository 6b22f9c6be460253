/*
 * Each method casts the shared field obj to the type it needs and acts on it, so one instance
 * works only with the methods that match what obj holds; any other call throws ClassCastException.
 * The methods a, v, apply and b each forward to a listener or a task, or collect cursor rows into
 * a map.
 */
import android.database.Cursor;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import u6.d0;
import u6.l1_2;
import u6.n1_2;
    @Override
    public final void a(Object listener) {
    	// Kinds 4 and 5 treat the listener as n1_2.c_2, and every other kind as v6.b_2, so a
    	// listener of the wrong type throws ClassCastException.
    	switch (this.kind) {
    		case 4:{
	    		l1_2 state = (l1_2)this.obj;
	            ((n1_2.c_2)listener).o0(d0.n0(state));
	            return;
    		}
    		
    		case 5:{
    			m7.a_2 cue = (m7.a_2)this.obj;
	    		((n1_2.c_2)listener).m(cue);
	    		return;
    		}
    		
    		default:{
    			((v6.b_2)listener).f0();
    			return;
    		}
    	}
    }

    @Override
    public final Object v() {
    	q6.d_2 target = (q6.d_2)this.obj;
        return target.y();
    }

    		
    		default:{
    			// For this kind obj holds an Exception, which is passed on to e rather than
    			// thrown.
    			Exception exception = (Exception)this.obj;
                ((y6.h_2.a_2)r).e(exception);
                return;
    		}

    @Override
    public final Object apply(final Object obj) {
        Map idSet = (Map)this.obj;
        
        g6.b_2 f = q6.r.f;

        final Map map = idSet;
        final Object object = obj;
        
        // Rows are grouped by the long in column 0, and rows sharing that value add to the same
        // set. Each entry is built from columns 1 and 2.
        while (((Cursor) object).moveToNext()) {
            final Cursor cursor = (Cursor)object;
            final long long1 = cursor.getLong(0);
            // The long key is boxed to Long, so a lookup in this map with an Integer finds
            // nothing.
            Set idSet2 = (Set)map.get(long1);
            if (idSet2 == null) {
                idSet2 = new HashSet();
                map.put(long1, idSet2);
            }
            idSet2.add(new q6.r.b_2(cursor.getString(1), cursor.getString(2)));
        }
        // Results land in the map given at construction; the return value is always null.
        return null;
    }

    @Override
    public final ab.i_2 b(Object result) {
    	qe.e_2 instance = (qe.e_2)this.obj;
        ab.i_2 a = instance.d.b();
        ab.i_2 a2 = instance.e.b();
    	// The continuation runs on instance.c and receives both original tasks as well as the
    	// combined one.
    	ab.i_2 g = ab.l_2.g(a, a2);
        return g.i(instance.c, new qe.d_2(instance, a, a2));
	}
