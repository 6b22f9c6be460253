/*
 * Binds the login layout to LoginActivity when ButterKnife.bind runs: it looks up the two text
 * fields and the eye icon and stores them in the activity, then attaches a debouncing click
 * listener to each tappable view that calls the matching activity method. Every lookup uses
 * findRequiredView, so a layout missing one of these ids fails at bind time instead of later.
 */
package app.ym.sondakika.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.ym.sondakika.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;


public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // castView checks the found view against the expected class; the quoted description is used in
    // the error if the id is missing or the type differs.
    target.email = Utils.castView(Utils.findRequiredView(source, R.id.username, "field 'email'"), R.id.username, "field 'email'", EditText.class);
    target.password = Utils.castView(Utils.findRequiredView(source, R.id.password, "field 'password'"), R.id.password, "field 'password'", EditText.class);

    // The eye view is both a field and a click target, so one lookup serves both.
    View eyeView = Utils.findRequiredView(source, R.id.eye, "field 'eyeButton' and method 'eyeTapped'");
    target.eyeButton = Utils.castView(eyeView, R.id.eye, "field 'eyeButton'", ImageView.class);
    eyeButtonView = eyeView;
    eyeButtonView.setOnClickListener(new EyeTappedListener(target));

    closeView = Utils.findRequiredView(source, R.id.close, "method 'closeTapped'");
    closeView.setOnClickListener(new CloseTappedListener(target));

    forgotView = Utils.findRequiredView(source, R.id.forgot, "method 'forgotTapped'");
    forgotView.setOnClickListener(new ForgotTappedListener(target));


    signupView = Utils.findRequiredView(source, R.id.signup, "method 'signupTapped'");
    signupView.setOnClickListener(new SignupTappedListener(target));


    loginView = Utils.findRequiredView(source, R.id.login, "method 'loginTapped'");
    loginView.setOnClickListener(new LoginTappedListener(target));


    facebookView = Utils.findRequiredView(source, R.id.facebook_login, "method 'faceTapped'");
    facebookView.setOnClickListener(new FacebookTappedListener(target));


    googleView = Utils.findRequiredView(source, R.id.google_login, "method 'googleTapped'");
    googleView.setOnClickListener(new GoogleTappedListener(target));

  }

  /**
   * Each view that received a click listener is kept in a field.
   */
  public final View eyeButtonView;

  public final View closeView;

  public final View forgotView;

  public final View signupView;

  public final View loginView;

  public final View facebookView;

  public final View googleView;

  @Override public void unbind() {}
}
