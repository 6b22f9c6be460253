/*
 * Consumer for RxJava results whose kind picks the handler: kind 0 reports a failed comment send
 * on a CommentsActivity, and every other kind stores a received AppConfig on a MainActivity's app,
 * reloads category colors and saves the config as JSON in default shared preferences.
 */
package app.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.ym.sondakika.ui.activities.CommentsActivity;
import app.ym.sondakika.ui.activities.MainActivity;

import com.kodadimobil.network.model.AppConfig;

import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import timber.log.Timber;




public final class ConfigCallback implements
		Consumer {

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
		switch (kind) {
			default: {
				final MainActivity activity = (MainActivity) target;
				final AppConfig config = (AppConfig) value;
				// The log line reads the first category, so an empty categories list throws before
				// the config is stored.
				Timber.d("TAGx %s", config.categories.get(0).apiParam);
				activity.app.config = config;
				activity.app.loadCategoryColors();
				final Gson gson = new Gson();
				final String json = gson.toJson(config);
				final SharedPreferences preferences = PreferenceManager
						.getDefaultSharedPreferences(activity);
				final String key = "config_v2.json";
				// apply persists asynchronously and overwrites any earlier value under this key.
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
}
