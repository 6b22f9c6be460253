/*
 * A single shared instance i passes lifecycle events to f. b() raises counter b and either sends
 * ON_RESUME or removes runnable g from handler e. g, when run, sends ON_PAUSE if b is zero and
 * ON_STOP if a is zero too, with c and d recording that each was sent.
 */
package androidx.lifecycle;

import android.os.Handler;

public final class w_2 implements n_2 {
    public static final w_2 i = new w_2();

    final class b extends z_2.a_2 {
    }

    /**
     * Sends the pause and stop events once no activity is resumed or started.
     */
    final class a implements Runnable {

        @Override
        public final void run() {
            if (w_2.this.b == 0) {
                w_2.this.c = true;
                w_2.this.f.f(i_2.b_2.ON_PAUSE);
            }
            if (w_2.this.a == 0 && w_2.this.c) {
                w_2.this.f.f(i_2.b_2.ON_STOP);
                w_2.this.d = true;
            }
        }
    }
    public Handler e;
    public final o_2 f;

    public int a = 0;
    public int b = 0;
    public boolean c = true;
    public boolean d = true;
    public final a g;
    public final b h;


    public final void b() {
        b++;
        // Only the first resume acts: if a pause was already sent it sends ON_RESUME, otherwise
        // the pending g is removed; e must be set before that path runs.
        if (b == 1) {
            if (c) {
                f.f(i_2.b_2.ON_RESUME);
                c = false;
            } else {
                e.removeCallbacks(g);
            }
        }
    }

    @Override
    public final o_2 w() {
        return f;
    }



    /**
     * Creates the registry and the callbacks used by this owner.
     */
    public w_2() {
        f = new o_2(this);
        g = new a();
        h = new b();
    }

}
