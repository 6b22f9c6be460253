/*
 * Runs the login screen, offering email-and-password login plus Facebook and Google sign-in, each
 * of which ends in a repository call whose result goes to callback objects built with this
 * activity. onCreate must run first: it binds the views, registers the Facebook callback on
 * callbackManager and builds signInHelper, which the tap handlers and onActivityResult then rely
 * on. Google and Facebook both report back through onActivityResult, and both paths end in
 * loginWithProvider. Every network subscription is added to disposables, which onDestroy disposes
 * so no result is delivered after the activity is gone. Input errors and Google failures are
 * reported through showPopup.
 */
package app.ym.sondakika.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.ym.sondakika.R;
import app.ui.BaseActivity;
import app.ui.CommentsCallback;
import app.ui.DisplayRateCallback;
import app.ui.LoginCallback;
import app.ui.LoginResultCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.kodadimobil.network.model.user.LoginWithEmailPasswordRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

import app.ym.sondakika.App;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import popup.PopupDialog;
import io.reactivex.disposables.CompositeDisposable;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import facebook.FacebookLogin;
import timber.log.Timber;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.google.android.gms.tasks.Task;
import util.UiUtils;

public class LoginActivity extends BaseActivity {

        /**
         * Marks the Google sign-in result in onActivityResult; googleTapped starts the intent with
         * this same value, so both must stay in step.
         */
        private static final int GOOGLE_LOGIN_REQUEST_CODE = 100;
        /**
         * Receives Facebook login results: onActivityResult hands it every result, and it routes
         * them to the callback registered in onCreate.
         */
        public CallbackManager callbackManager;
        /**
         * Google sign-in client built in onCreate with email requested; googleTapped takes its
         * sign-in intent.
         */
        public GoogleSignInClient signInHelper;

        /**
         * These three fields are filled by LoginActivity_ViewBinding when ButterKnife.bind runs in
         * onCreate, so they are null before that call.
         */
        @BindView(R.id.username) EditText email;
        @BindView(R.id.password) EditText password;
        @BindView(R.id.eye) ImageView eyeButton;

        /**
         * Collects every login subscription so onDestroy can cancel them together.
         */
        public CompositeDisposable disposables = new CompositeDisposable();

        @Override public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            this.setContentView(R.layout.activity_login);
            // ButterKnife.bind finds LoginActivity_ViewBinding, which assigns the bound fields and
            // attaches the click listeners; it must follow setContentView so the views exist.
            ButterKnife.bind(this);

            /**
             Support Facebook Login
             **/
            this.callbackManager = CallbackManager.Factory.create();
            LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override public void onSuccess(LoginResult result) {
                    // The profile read from the access token supplies the email and names passed
                    // to the shared provider login path.
                    FacebookLogin.Account account = FacebookLogin.getInstance().getProfile(result.getAccessToken());
                    loginWithProvider("facebook", account.email, account.firstName, account.lastName);
                }
                @Override public void onCancel() { }
                @Override public void onError(FacebookException error) { }
            });

            // Log out of any previous Facebook session.
            LoginManager.getInstance().logOut();

            /**
             Support Google Login
             **/
            GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
            // requestEmail is what lets the returned Google account carry an email for
            // loginWithProvider.
            signInHelper = GoogleSignIn.getClient(this, options);
        }

        @Override public final void onDestroy() {
            super.onDestroy();
            // Disposing drops any in-flight login so its success or error consumer is not run
            // against a destroyed activity.
            disposables.dispose();
            disposables = null;
        }

        @Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Only the Google request is handled here; other request codes go straight to the
            // Facebook manager and the superclass below.
            if (requestCode == GOOGLE_LOGIN_REQUEST_CODE) {
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                try {
                    // getResult throws ApiException when sign-in failed, so reaching the next line
                    // means an account was returned.
                    GoogleSignInAccount acct = task.getResult(ApiException.class);
                    // Arguments go in the order email, first name, last name.
                    loginWithProvider("google", acct.getEmail(), acct.getGivenName(), acct.getFamilyName());
                } catch (ApiException exception) {
                    Status errorStatus = exception.getStatus();
                    Timber.d("TAGx signInResult:failed code= %s", errorStatus.getStatusCode());
                    // 12501: the user cancelled the sign-in
                    if (errorStatus.getStatusCode() != GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                        showPopup("HATA -1", "Google hesabı ile giriş yapılamadı.", false);
                    }
                }
            }

            // Runs for every request code, including the Google one, so Facebook login results
            // always reach callbackManager and its registered callback.
            callbackManager.onActivityResult(requestCode, resultCode, data);
            super.onActivityResult(requestCode, resultCode, data);
        }

        /**
         * Logs in a social-login user: joins the names with a space, maps the provider name
         * case-insensitively to a code and subscribes to the repository call. Example: ("Google",
         * email, "A", "B") gives the name "A B" and code 1; "facebook" gives 2; any other provider
         * name leaves 0.
         */
        public final void loginWithProvider(String provider, String accountEmail, String firstName, String lastName) {

            String customerName = firstName + " " + lastName;
            int resultProvider = 0;

            if (provider.equalsIgnoreCase("google")) {
                resultProvider = 1;
            } else if (provider.equalsIgnoreCase("facebook")) {
                resultProvider = 2;
            }

            showProgress("Giriş yapılıyor...");

            // subscribeOn runs the repository call on the io scheduler while observeOn delivers
            // its result on the main thread, where the callbacks touch views; swapping the two
            // operators here would not change that.
            Single onSubscribe =
                    App.getInstance().getRepository()
                            .registerUser(accountEmail, customerName, resultProvider)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io());

            // ConsumerSingleObserver calls its first consumer with the success value and its
            // second with the error, and is itself a Disposable, which is why it can be added to
            // disposables.
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new LoginCallback(0, this), new DisplayRateCallback(0, this));
            onSubscribe.subscribe(observer);

            disposables.add(observer);
        }

        /**
         * Shows a cancelable full-width popup with an info icon, a title and a subtitle; an empty
         * subtitle hides its view, which is how title-only messages are shown.
         */
        public final void showPopup(String title, String subtitle, boolean halfScreen) {

            // inflate the custom popup layout
            View layout = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_result_view, null);

            ImageView image = (ImageView) layout.findViewById(R.id.image);
            ImageView close = (ImageView) layout.findViewById(R.id.close);
            TextView titleTextView = (TextView) layout.findViewById(R.id.title);
            TextView subtitleTextView = (TextView) layout.findViewById(R.id.subtitle);

            titleTextView.setText(title);
            subtitleTextView.setText(subtitle);

            image.setImageResource(R.drawable.ic_info);
            if (subtitle.isEmpty()) subtitleTextView.setVisibility(View.GONE);

            PopupDialog.Builder builder = new PopupDialog.Builder();
            builder.context = this;
            builder.gravity = Gravity.LEFT;
            builder.contentView = layout;
            builder.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // 12 dp converted to pixels for the current screen density.
            builder.margin = UiUtils.dpToPx(12, this);
            builder.cancelable = true;

            // The builder's default theme is used; a value of 0 means no theme, so the
            // single-argument constructor is chosen.
            int theme = builder.theme;
            PopupDialog dialog;
            if (theme == 0) {
                dialog = new PopupDialog(builder.context);
            } else {
                dialog = new PopupDialog(builder.context, theme);
            }
            dialog.setOnDismissListener(null);
            dialog.builder = builder;
            dialog.show();
            // The close icon lives inside the inflated layout, so its handler dismisses this
            // particular dialog instance.
            close.setOnClickListener(v -> dialog.dismiss());
        }

        // region -- EVENTS
        @OnClick(R.id.login) public void loginTapped() {

            hideKeyboard();

            String login = email.getText().toString().trim();
            String pass = password.getText().toString().trim();

            // A non-empty address that fails Patterns.EMAIL_ADDRESS is invalid; for example
            // "user@" passes the emptiness checks but not the pattern.
            boolean isEmailValid =
                    !login.isEmpty() && !TextUtils.isEmpty(login) && Patterns.EMAIL_ADDRESS.matcher(login).matches();

            if (login.isEmpty() || !isEmailValid || pass.isEmpty()) {

                // Empty email picks between two hints by whether the password is empty; a
                // non-empty invalid email does the same with two check-your-email hints; a valid
                // email reaching here means only the password is missing. Example: "user@" with an
                // empty password gets the hint asking to check the email and enter the password.
                String hint;
                if (login.isEmpty()) {
                    if (pass.isEmpty()) {
                        hint = "Lütfen e-posta ve şifre giriniz.";
                    } else {
                        hint = "Lütfen e-posta giriniz.";
                    }
                } else {
                    if (!isEmailValid) {
                        if (pass.isEmpty()) {
                            hint = "Lütfen e-postanızı kontrol edip şifrenizi girin.";
                        } else {
                            hint = "Lütfen e-postanızı kontrol edin.";
                        }
                    } else {
                        hint = "Lütfen şifre giriniz.";
                    }
                }

                // Passing an empty subtitle makes showPopup hide the subtitle view, so only the
                // hint appears.
                showPopup(hint, "", false);

            } else {

                showProgress("Giriş yapılıyor...");

                LoginWithEmailPasswordRequest request = new LoginWithEmailPasswordRequest();
                request.email = login;
                request.password = pass;

                // The request is wrapped under the "data" key, the body shape loginWithEmail
                // takes.
                HashMap<String, LoginWithEmailPasswordRequest> body = new HashMap<>();
                body.put("data", request);

                Single onSubscribe =
                        App.getInstance().getRepository()
                                .loginWithEmail(body)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io());

                // Same threading and disposal as loginWithProvider, but with its own success and
                // error consumers.
                ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new LoginResultCallback(0, this), new CommentsCallback(0, this));
                onSubscribe.subscribe(observer);
                disposables.add(observer);
            }
        }

        @OnClick(R.id.forgot) public void forgotTapped() {
            hideKeyboard();
            UiUtils.openUrl(this, "https://portal.newsportal.example/kayit/sifremi-unuttum/");
        }

        @OnClick(R.id.signup) public void signupTapped() {
            hideKeyboard();
            UiUtils.openUrl(this, "https://portal.newsportal.example/kayit/yeni/");
        }

        @OnClick(R.id.close) public void closeTapped() {
            hideKeyboard();
            // Finishing leads to onDestroy, which disposes any login still pending.
            finish();
        }

        /**
         * Only read permissions are requested. Passing a publish permission throws FacebookException
         * before any login starts. The result comes back through onActivityResult to
         * callbackManager.
         */
        @OnClick(R.id.facebook_login) public void faceTapped() {
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
        }

        /**
         * The result returns to onActivityResult under GOOGLE_LOGIN_REQUEST_CODE.
         */
        @OnClick(R.id.google_login) public void googleTapped() {
            startActivityForResult(signInHelper.getSignInIntent(), GOOGLE_LOGIN_REQUEST_CODE);
        }

        /**
         * The field counts as hidden when its transformation is the shared
         * PasswordTransformationMethod instance, compared by reference; a null transformation
         * shows plain text. Each tap flips the field and the icon together.
         */
        @OnClick(R.id.eye) public void eyeTapped() {
            if (password.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                // show password
                password.setTransformationMethod(null);
                eyeButton.setImageResource(R.drawable.ic_eye_closed);
            } else {
                // hide password
                password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                eyeButton.setImageResource(R.drawable.ic_eye);
            }
            // move cursor to end
            password.setSelection(password.getText().length());
        }
        // endregion
}
