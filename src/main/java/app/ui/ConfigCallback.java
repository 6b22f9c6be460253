package app.ui;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import app.ym.sondakika.ui.activities.CommentsActivity;
import app.ym.sondakika.ui.activities.MainActivity;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.kodadimobil.network.model.AppConfig;

import java.util.Collections;

import u6.n1_2;

import w7.g0_2;

import we.u_2;
import we.w_2;

public final class ConfigCallback implements
		vg.b_2,
		androidx.activity.result.b_2,
		r6.b_2.a_2,
		q6.r.a_2,
		t8.n_2.a_2,
		g0_2.a_2,
		ab.a_2,
		ab.f_2 {

	public final int kind;
	public final Object target;

	public ConfigCallback(
			final int kind,
			final Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void accept(final Object value) {
		// Kind 0 shows the comment-send failure on a CommentsActivity. Any other kind stores an
		// AppConfig on a MainActivity.
		switch (kind) {
			default: {
				final MainActivity activity = (MainActivity) target;
				final AppConfig config = (AppConfig) value;
				// The config must hold at least one category, or get(0) throws.
				final Object[] logArgs = { config.categories.get(0).apiParam };
				pj.a_2.a.a("TAGx %s", logArgs);
				// The config is assigned before loadCategoryColors runs.
				activity.app.config = config;
				activity.app.loadCategoryColors();
				final we.i_2 gson = new we.i_2(ye.i_2.f, we.b_2.IDENTITY,
						Collections.emptyMap(), true,
						true, u_2.DEFAULT, Collections.emptyList(),
						Collections.emptyList(), Collections.emptyList(),
						w_2.DOUBLE,
						w_2.LAZILY_PARSED_NUMBER,
						Collections.emptyList());
				AppConfig.class.isInstance(config);
				final String json = gson.h(config);
				final SharedPreferences preferences = PreferenceManager
						.getDefaultSharedPreferences(activity);
				final String key = "config_v2.json";
				// apply() writes asynchronously. Readers must use this same key.
				preferences.edit().putString(key, json).apply();
				return;
			}
			case 0: {
				final CommentsActivity activity = (CommentsActivity) target;
				final String title = "Yorumunuz gönderilemedi";
				final String message = "Lütfen internet bağlantınızı kontrol ediniz.";
				activity.hideProgress();
				activity.showResultPopup(title, message, false);
				return;
			}
		}
	}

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
}
