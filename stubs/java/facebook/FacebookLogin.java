// Stands for the Facebook login service (LoginManager with the Facebook app/server and the Graph "me" request): hands the registered callback the account a test or a try set.
package facebook;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

public final class FacebookLogin {
    public static final class Account {
        public final String email, firstName, lastName;

        public Account(String email, String firstName, String lastName) {
            this.email = email;
            this.firstName = firstName;
            this.lastName = lastName;
        }
    }

    private static final FacebookLogin instance = new FacebookLogin();
    private static Account nextAccount;
    private FacebookCallback<LoginResult> callback;
    private Account current;

    public static FacebookLogin getInstance() {
        return instance;
    }

    /** The account the next login returns; null makes the login report a cancel. */
    public static void setNextAccount(Account account) {
        nextAccount = account;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logOut() {
        current = null;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        if (nextAccount == null) {
            callback.onCancel();
            return;
        }
        current = nextAccount;
        AccessToken token = new AccessToken("token-" + current.email, "app", current.email, permissions, null, null, null, null, null, null);
        callback.onSuccess(new LoginResult(token, new HashSet<>(permissions), Collections.<String>emptySet()));
    }

    /** Stands for GraphRequest.newMeRequest(token, ...): the profile of the logged-in account. */
    public Account getProfile(AccessToken token) {
        return current;
    }
}
