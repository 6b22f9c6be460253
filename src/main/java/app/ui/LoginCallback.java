/*
 * Serves both as an RxJava consumer and as a reply-submit listener for a comment add cell. As a
 * consumer, kind 0 completes a login with the received user, and other kinds pass a throwable to
 * the news list's load-error handler. onSubmit ignores kind and expects obj to be a news fragment.
 */
package app.ui;

import android.content.Context;

import app.ym.sondakika.ui.activities.LoginActivity;
import app.ym.sondakika.ui.cell.comment.CommentAddCell;
import app.ym.sondakika.ui.fragments.NewsFragment;
import app.ym.sondakika.ui.fragments.NewsListFragment;

import com.kodadimobil.network.model.user.User;

import app.network.api.GsonHolder;
import events.LoginStateEvent;
import security.Crypto;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;


public final class LoginCallback implements Consumer, CommentAddCell.ReplySubmitListener {
    public final int kind;
	public final Object obj;
	
	public LoginCallback(final int kind, final Object obj) {
		this.kind = kind;
		this.obj = obj;
	}

    public final void accept(final Object obj) throws Exception {

		final User user;
		final LoginActivity loginActivity;
		
		switch (this.kind) {
		case 0:
			loginActivity = (LoginActivity)this.obj;
			user = (User)obj;
			Timber.d("TAGx %s", user.UserName);
			loginActivity.hideProgress();
			loginActivity.app.user = user;
			// The user is serialized to JSON, encrypted with the activity as context, and saved
			// under the key user in the SecurePreferences file; apply writes it asynchronously.
			loginActivity.getSharedPreferences("SecurePreferences", Context.MODE_PRIVATE).edit().putString("user", Crypto.encrypt(loginActivity, GsonHolder.gson.toJson(user))).apply();
			EventBus.getDefault().post(new LoginStateEvent(true));
			loginActivity.finish();
			return;
		default:
		NewsListFragment.handleLoadError((NewsListFragment)this.obj, (Throwable)obj);
	        return;
		}
    }
    
    @Override
    public final void onSubmit(final String s) {
        final NewsFragment obj = (NewsFragment)this.obj;
        ((BaseActivity)obj.requireActivity()).hideKeyboard();
        obj.postComment(0, s);
    }
}
