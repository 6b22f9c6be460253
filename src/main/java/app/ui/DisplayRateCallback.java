package app.ui;

import android.view.Display;

import app.ym.sondakika.ui.activities.LoginActivity;

import u6.l1_2;
import u6.n1_2;

public final class DisplayRateCallback implements vg.b_2, r6.b_2.a_2, t8.n_2.a_2, u8.l_2.b_2.a_2 {
    public final int kind;
	public final Object obj;
	
	public DisplayRateCallback(final int kind, final Object obj) {
		this.kind = kind;
		this.obj = obj;
	}

    public final void a(final Object value) {
		if (this.kind != 2) {
        	((n1_2.c_2)value).a((u8.q_2)this.obj);
		}
		else {
       	 ((n1_2.c_2)value).A(((l1_2)this.obj).f);
		}
    }

    public final void b(final Display display) {
        final u8.l_2 helper = (u8.l_2)this.obj;
        
        if (display != null) {
            // Frame period in nanoseconds. At 60 Hz, 1e9 / 60 gives about 16,666,666 ns.
            helper.k = (long)(1.0E9 / display.getRefreshRate());
            // 80 percent of the period. At 60 Hz, 16,666,666 * 80 / 100 = 13,333,332 ns.
            helper.l = helper.k * 80L / 100L;
        }
        else {
            t8.o_2.f();
            // Without a display both fields get the same Long.MIN_VALUE + 1 default.
            helper.k = -9223372036854775807L;
            helper.l = -9223372036854775807L;
        }
    }

    @Override
    public final void accept(final Object o) {
    	final LoginActivity loginActivity = (LoginActivity)this.obj;
    	final Throwable t = (Throwable)o;
		final int default_VALUE = LoginActivity.DEFAULT_VALUE;
		loginActivity.hideProgress();
    	loginActivity.showPopup("Kullan\u0131c\u0131 ad\u0131 veya \u015fifre yanl\u0131\u015f", "", false);
		pj.a_2.a.b("TAGx %s", t.getMessage());
    }

    @Override
    public final Object v() {
        
        final p6.m_2 manager = (p6.m_2)this.obj;
        
        manager.i.e();
        return null;
    }
}
