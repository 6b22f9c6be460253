// Stands for Facebook's side of a login (the login dialog/app that FacebookActivity runs, and the Graph API "me" request): answers for the account a test or a try hands it; the SDK's LoginManager stays the client.
package facebook;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.internal.ProfileInformationCache;
import com.facebook.login.LoginClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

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
    private final Map<String, Account> accounts = new HashMap<>();

    public static FacebookLogin getInstance() {
        return instance;
    }

    /**
     * The result Intent FacebookActivity returns (RESULT_OK) when the account signs in on the request
     * that LoginManager started it with: an access token with the requested permissions. The token's
     * profile is cached as the SDK's own "me" request would leave it, so the SDK asks no server.
     */
    public Intent signIn(Intent started, Account account) {
        Bundle extras = started.getBundleExtra("com.facebook.LoginFragment:Request");
        LoginClient.Request request = extras.getParcelable("request");
        // The id is the email's hash code made non-negative, so one email always yields the same
        // id and token, not values that Facebook issues.
        String userId = String.valueOf(Math.abs(account.email.hashCode()));
        AccessToken token = new AccessToken("token-" + userId, request.getApplicationId(), userId,
                request.getPermissions(), null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        accounts.put(token.getToken(), account);
        try {
            ProfileInformationCache.putProfileInformation(token.getToken(), new JSONObject().put("id", userId)
                    .put("first_name", account.firstName).put("last_name", account.lastName)
                    .put("name", account.firstName + " " + account.lastName));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return new Intent().putExtra("com.facebook.LoginFragment:Result",
                LoginClient.Result.Companion.createTokenResult(request, token));
    }

    /** Stands for GraphRequest.newMeRequest(token, ...) with fields email, first_name, last_name. */
    public Account getProfile(AccessToken token) {
        // This returns null for any token that signIn here did not issue.
        return accounts.get(token.getToken());
    }
}
