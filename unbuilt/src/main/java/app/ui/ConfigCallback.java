import android.database.sqlite.SQLiteDatabase;
import com.google.firebase.perf.config.RemoteConfigManager;
import u6.n1_2;
import w7.g0_2;
		androidx.activity.result.b_2,
		r6.b_2.a_2,
		q6.r.a_2,
		t8.n_2.a_2,
		g0_2.a_2,
		ab.a_2,
		ab.f_2 {

	@Override
	public final Object apply(final Object t) {
		final q6.r store = (q6.r) target;

		final SQLiteDatabase db = (SQLiteDatabase) t;

		// Dropped-event rows are cleared first, then the upload time is stamped with store.b.a(),
		// both on the given database.
		db.compileStatement("DELETE FROM log_event_dropped").execute();
		db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.b.a()).execute();
		return null;
	}

	@Override
	public final Object d(final ab.i_2 task) {
		final ab.j_2 listener = (ab.j_2) target;
		// Success goes to b, and failure goes to a only when an exception is present.
		if (task.o()) {
			listener.b(task.k());
		} else if (task.j() != null) {
			listener.a(task.j());
		}
		return null;
	}

	@Override
	public final void onSuccess(final Object value) {
		final RemoteConfigManager manager = (RemoteConfigManager) target;
		RemoteConfigManager.a(manager, (Boolean) value);
	}

	@Override
	public final void a(final Object value) {
		// Kind 5 passes the q8.q_2 target to the listener. Any other kind ignores target and calls
		// H0 on the value.
		switch (kind) {
			default: {
				v6.b_2 listener = (v6.b_2) value;
				listener.H0();
				return;
			}
			case 5: {
				final q8.q_2 parameters = (q8.q_2) target;
				final n1_2.c_2 listener2 = (n1_2.c_2) value;
				listener2.T(parameters);
				return;
			}
		}
	}

	@Override
	public final void b(final Object value) {
		final uh.l_2 callback = (uh.l_2) target;
		final androidx.activity.result.a_2 result = (androidx.activity.result.a_2) value;
		callback.a(result);
	}

	@Override
	public final Object v() {
		final p6.o_2 worker = (p6.o_2) target;
		// Each context returned by Q is passed to worker.c.b with 1.
		for (final j6.s_2 context : worker.b.Q()) {
			worker.c.b(context, 1);
		}
		return null;
	}
