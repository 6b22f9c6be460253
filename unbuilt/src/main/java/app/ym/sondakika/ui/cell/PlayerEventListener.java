// R8-renamed empty Player.Listener overrides of PlayerEventListener (ExoPlayer 2.18 listener methods); Player.Listener
// has default methods for all of them, so the built class keeps only onPlaybackStateChanged. Kept here verbatim; not compiled.

import java.util.List;
import q8.q_2;
import u6.a2;
import u6.m1_2;
import u6.n1_2;
import u6.n_2;
import u6.o_2;
import u6.q0_2;
import u6.r0_2;

    /**
     * The callbacks below have empty bodies, so this listener reacts to nothing but U.
     */
    @Override
    public final void A(o_2 value) {}
    /**
     * Declared final, as are all the callbacks here, so a subclass cannot override one to start
     * reacting to that event.
     */
    @Override
    public final void Q(boolean flag) {}
    @Override
    public final void R(m1_2 value) {}
    @Override
    public final void S(int value, boolean flag) {}
    @Override
    public final void T(q_2 value) {}
    @Override
    public final void W(n1_2.b_2 value) {}
    @Override
    public final void Y(boolean flag) {}
    /**
     * Both n1_2.d_2 arguments and the int are ignored, and null values have no effect because the
     * body reads nothing.
     */
    @Override
    public final void Z(int value, n1_2.d_2 from, n1_2.d_2 to) {}
    @Override
    public final void a(u8.q_2 value) {}
    @Override
    public final void a0(r0_2 value) {}
    @Override
    public final void b0(int value, boolean flag) {}
    @Override
    public final void c0(int value) {}
    /**
     * Two int arguments, whatever their range, are discarded unchecked.
     */
    @Override
    public final void d0(n1_2.a_2 value) {}
    @Override
    public final void f() {}
    @Override
    public final void f0(n_2 value) {}
    @Override
    public final void g0(int value) {}
    /**
     * The raw List parameter is never read, so its element type and size do not matter here.
     */
    @Override
    public final void h0(List list) {}
    @Override
    public final void i0(int value, boolean flag) {}
    @Override
    public final void j0(a2 value) {}
    /**
     * Any a2 value, including null, is accepted and dropped without side effects.
     */
    @Override
    public final void k0(int first, int second) {}
    @Override
    public final void l() {}
    @Override
    public final void l0(o_2 value) {}
    @Override
    public final void m(m7.a_2 value) {}
    @Override
    public final void m0(q0_2 value, int index) {}
    @Override
    public final void n() {}
    @Override
    public final void o(boolean flag) {}
    @Override
    public final void o0(boolean flag) {}
    @Override
    public final void s() {}
    @Override
    public final void y(int value) {}
    /**
     * Like every method above, this returns at once, so callers may invoke these in any order or
     * repeatedly with no change in state.
     */
    @Override
    public final void z(g8.c_2 value) {}
