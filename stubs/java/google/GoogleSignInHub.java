// Stands for Google's side of a sign-in (the sign-in activity that GoogleSignInClient's intent opens, with the Google account server): the result Intent it returns for the account a test or a try hands it; GoogleSignIn stays the client.
package google;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import java.util.Collections;

public final class GoogleSignInHub {
    private GoogleSignInHub() {
    }

    /** The Intent returned (RESULT_OK) when the account signs in; GoogleSignIn.getSignedInAccountFromIntent reads it. */
    public static Intent signIn(String email, String givenName, String familyName) {
        String id = String.valueOf(Math.abs(email.hashCode()));
        // The expiry is fixed far in the future, so the account never reads as expired, unlike one
        // from a real sign-in.
        GoogleSignInAccount account = GoogleSignInAccount.zaa(id, null, email, givenName + " " + familyName,
                givenName, familyName, null, Long.MAX_VALUE / 1000, id, Collections.singleton(new Scope("email")));
        return new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
    }

    /** The Intent returned when the sign-in ends without an account, with the status code it ended on (12501: cancelled). */
    public static Intent failure(int statusCode) {
        return new Intent().putExtra("googleSignInStatus", new Status(statusCode));
    }
}
