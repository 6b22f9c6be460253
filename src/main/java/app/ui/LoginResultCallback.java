/*
 * An RxJava consumer where kind 0 handles an email-and-password login response on the login
 * screen, and other kinds pass a received list to the news list fragment's response handler. A
 * login with no error stores the user in the app, saves it encrypted in preferences, posts the
 * login state on the default event bus and closes the screen. Otherwise the server's error text
 * appears in a popup.
 */
package app.ui;


import android.content.Context;

import app.ym.sondakika.ui.activities.LoginActivity;
import app.ym.sondakika.ui.fragments.NewsListFragment;

import com.kodadimobil.network.model.user.LoginWithEmailPasswordResponse;
import com.kodadimobil.network.model.user.User;


import events.LoginStateEvent;
import app.network.api.GsonHolder;
import security.Crypto;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;


public final class LoginResultCallback implements Consumer {
	public final int kind;
	public final Object obj;
	
	public LoginResultCallback(final int kind, final Object obj) {
		this.kind = kind;
		this.obj = obj;
	}

    @Override
    public final void accept(final Object o) throws Exception {
    	switch (this.kind) {
    	case 0:
            final LoginActivity loginActivity = (LoginActivity)this.obj;
			final LoginWithEmailPasswordResponse response = (LoginWithEmailPasswordResponse)o;
            // Progress is hidden before the error check, so it goes away on both success and
            // failure.
            loginActivity.hideProgress();
            final String error = response.user.error;
            if (error == null) {
                Timber.d("TAGx %s", response.user.UserName);
                final User user = response.user;
                loginActivity.app.user = user;
                loginActivity.getSharedPreferences("SecurePreferences", Context.MODE_PRIVATE).edit().putString("user", Crypto.encrypt(loginActivity, GsonHolder.gson.toJson(user))).apply();
                EventBus.getDefault().post(new LoginStateEvent(true));
                loginActivity.finish();
            }
            else {
                loginActivity.showPopup(error, "", false);
            }
            return;
    	default:
    		NewsListFragment.handleNewsResponse((NewsListFragment)this.obj, (ArrayList)o);
    		return;
    	}
    }
}
