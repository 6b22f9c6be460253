/*
 * Implements several callback interfaces, each by casting its argument or choosing a branch by
 * kind. a lists a registrar's components. One branch writes a b0_2 document through the gd.a_2.a
 * encoder as UTF-8 bytes, and c parses JSON through gd.a_2.e. g supplies a one-extractor array,
 * and f rebuilds a q0_2.e_2, z1_2.b_2 or x7.a_2 from a Bundle. The restore branches read every key
 * with a default, so a Bundle missing any key still yields an object.
 */
import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;
import com.google.firebase.components.ComponentRegistrar;
import fd.b0_2;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import u6.q0_2;
import u6.z1_2;
    @Override
    public final List a(ComponentRegistrar registrar) {
        // Returns the registrar's list as given. Nothing is filtered here.
        return registrar.getComponents();
    }

    		default:{
    			// The argument must be a b0_2, or the cast throws before anything is encoded.
    			b0_2 document = (b0_2)r;
    			// Calling getClass throws a NullPointerException when the receiver is null, so
    			// these two calls work as null checks before the write.
    			jd.a_2.b.getClass();
                final pd.d_2 a = gd.a_2.a;
                a.getClass();
                final StringWriter stringWriter = new StringWriter();
                // An IOException is swallowed, so the result holds only what was written before
                // the failure, possibly nothing.
                try {
                    a.a(document, stringWriter);
                }
                catch (final IOException ex) {}
                final String string = stringWriter.toString();
                // Always UTF-8, whatever the platform default charset is.
                return string.getBytes(Charset.forName("UTF-8"));
    		}
    		default:{
                ((y6.h_2.a_2)o).c();
                return;
    		}

    @Override
    public final ab.i_2 b(Object r) {
    	// Resolves at once with null and ignores the input.
    	return ab.l_2.e(null);
    }

    @Override
    public final Object c(JsonReader jsonReader) throws IOException {
         // All parsing is done by gd.a_2.e. An IOException from the reader passes to the caller.
         return gd.a_2.e(jsonReader);
    }

    @Override
    public final void d(Exception e){
    }

    @Override
    public final z6.h_2[] g(Uri r, Map map) {
        return createExtractors();
    }

    public final z6.h_2[] createExtractors() {
		// Builds a new one-element array on every call; the uri and map passed to g are ignored.
		return new z6.h_2[] { new i7.c_2() };
    }

    @Override
    public final u6.h_2 f(Bundle bundle) {
    	// Kinds 3 and 4 rebuild specific types. Every other kind falls to the x7.a_2 branch.
    	switch (this.kind) {
    		case 3:{
		        // A missing key falls back to Long.MIN_VALUE + 1 or -Float.MAX_VALUE. The same
		        // long default recurs in the other branches.
		        return new q0_2.e_2(bundle.getLong(q0_2.e_2.g, -9223372036854775807L), bundle.getLong(q0_2.e_2.h, -9223372036854775807L), bundle.getLong(q0_2.e_2.i, -9223372036854775807L), bundle.getFloat(q0_2.e_2.j, -3.4028235E38f), bundle.getFloat(q0_2.e_2.k, -3.4028235E38f));
    		}
    		
    		case 4:{
    			// Absent keys give 0 for the int and the second long, and false for the flag. Only
    			// the first long takes the Long.MIN_VALUE + 1 default.
    			final int int1 = bundle.getInt(z1_2.b_2.h, 0);
	            final long long1 = bundle.getLong(z1_2.b_2.i, -9223372036854775807L);
	            final long long2 = bundle.getLong(z1_2.b_2.j, 0L);
	            final boolean boolean1 = bundle.getBoolean(z1_2.b_2.k, false);
	            final Bundle bundle2 = bundle.getBundle(z1_2.b_2.l);
	            x7.a_2 a;
	            // Without a nested bundle the shared x7.a_2.g instance is used, not a new one.
	            if (bundle2 != null) {
	                a = (x7.a_2) x7.a_2.m.f(bundle2);
	            }
	            else {
	                a = x7.a_2.g;
	            }
	            // The period is created empty and then filled by i, with null for the first two
	            // arguments.
	            final z1_2.b_2 period = new z1_2.b_2();
	            period.i(null, null, int1, long1, long2, a, boolean1);
		        return period;
    		}
    		
    		default:{
    			final ArrayList parcelableArrayList = bundle.getParcelableArrayList(x7.a_2.i);
		        x7.a_2.a_3[] array;
		        if (parcelableArrayList == null) {
		            // A missing list gives an empty array rather than null, so the constructor
		            // always gets an array.
		            array = new x7.a_2.a_3[0];
		        }
		        else {
		            // The array is sized from the list first, so its length always equals the
		            // number of entries.
		            array = new x7.a_2.a_3[parcelableArrayList.size()];
		            for (int i = 0; i < parcelableArrayList.size(); ++i) {
		                // Every list element must be a Bundle, or the cast fails.
		                array[i] = (x7.a_2.a_3) x7.a_2.a_3.q.f((Bundle)parcelableArrayList.get(i));
		            }
		        }
		        
		        // Missing keys read as 0 for j and l, and as Long.MIN_VALUE + 1 for k.
		        final long long3 = bundle.getLong(x7.a_2.j, 0L);
		        final long long4 = bundle.getLong(x7.a_2.k, -9223372036854775807L);
		        final int int2 = bundle.getInt(x7.a_2.l, 0);
		        // The first constructor argument is always null here.
		        return new x7.a_2(null, array, long3, long4, int2);
    		}
    	}
    }
