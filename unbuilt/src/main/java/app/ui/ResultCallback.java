/*
 * Implements two callbacks over the captured obj. b resolves an ab.l_2 task with that object, and
 * a forwards to a listener chosen by kind.
 */
import u6.n1_2;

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
    	// Kind 2 sends the captured u6.n_2 to f0 on an n1_2.c_2. Any other kind calls T on a
    	// v6.b_2 and reads no captured state.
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
